/*
 * Serializable type with no fields or methods; its instances hold no values at all.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;

public class InspectionBean implements Serializable {
}
