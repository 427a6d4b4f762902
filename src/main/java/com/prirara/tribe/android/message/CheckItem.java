/*
 * Mutable pair of a text label and whether it is currently checked.
 */
package com.prirara.tribe.android.message;

public class CheckItem {
  public boolean checked;
  public String text;

  public CheckItem(
      boolean checked,
      String text) {
    this.checked = checked;
    this.text = text;
  }
}
