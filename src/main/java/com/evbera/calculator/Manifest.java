/*
 * Holds one string constant naming a custom read permission.
 */
package com.evbera.calculator;

public final class Manifest {
  public static final class permission {
    public static final String READ = "com.evbera.calculator.provider.READ";
  }
}
