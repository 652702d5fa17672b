/*
 * Fixed integer ids for five names: _all is 0, the rest run 1 to 4.
 */
package project.sirui.newsrapp;

public class BR {
  public static final int _all = 0;

  public static final int clipViewModel = 4;

  public static final int item = 1;

  public static final int position = 3;

  public static final int presenter = 2;
}
