package com.dorreren.easycasz;

/**
 * Wrapper class for the C2D_MESSAGE permission.
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE =
            "com.dorreren.easycasz.permission.C2D_MESSAGE";
  }
}
