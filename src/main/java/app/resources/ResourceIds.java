/*
 * Holds three view identifiers as integer constants for lookup elsewhere.
 */
package app.resources;

public final class ResourceIds {

  public static final int viewIdOne = 2131362101;

  public static final int viewIdTwo = 2131362358;

  public static final int viewIdThree = 2131362509;
}
