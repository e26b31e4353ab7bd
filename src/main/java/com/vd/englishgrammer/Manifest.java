/*
 * Exposes one string constant naming an app permission, nested under a permission class.
 */
package com.vd.englishgrammer;

public final class Manifest {

  public static final class permission {
    public static final String C2D_MESSAGE="com.vd.englishgrammar.permission.C2D_MESSAGE";
  }
}
