package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u771fu7a7au8fc7u6ee4u673aBean implements Serializable {
}
