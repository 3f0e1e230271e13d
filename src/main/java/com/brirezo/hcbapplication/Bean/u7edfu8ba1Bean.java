package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class u7edfu8ba1Bean implements Serializable {
}
