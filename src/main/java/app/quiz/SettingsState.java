/*
 * Mutable settings holder with package-visible fields and no methods; the two indexes start at -1,
 * count at 0 and token at null.
 */
package app.quiz;

final class SettingsState {
  
  String userName = "Spock";
  String displayName = "Spock";
  boolean enabled = false;
  String note = "";
  String remark = "";
  int levelA = 1;
  int levelB = 1;
  int levelC = 1;
  int indexA = -1;
  int count = 0;
  String token = null;
  boolean dirty = false;
  int indexB = -1;
  
}
