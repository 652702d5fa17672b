/*
 * Its nested permission class holds one string constant, bridge, a permission name.
 */
package project.sirui.newsrapp;

public final class Manifest {
  public static final class  permission {
    public static final String bridge = "project.sirui.newsrapp.andpermission.bridge";
  }
}
