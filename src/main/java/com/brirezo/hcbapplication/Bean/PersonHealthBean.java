package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class PersonHealthBean implements Serializable {
}
