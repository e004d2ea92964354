package com.dratatro.sgdj;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.dratatro.sgdj.permission.C2D_MESSAGE";
  }
}
