/*
 * Holds ten parallel arrays of 30 slots each, so index i in every array describes the same
 * question.
 */
package app.quiz;

final class QuestionData
{
  int[] scores = new int[30];
  String[] codes = new String[30];
  String[] titles = new String[30];
  boolean[] flagsD = new boolean[30];
  boolean[] flagsE = new boolean[30];
  String[] answers = new String[30];
  String[] notes = new String[30];
  String[] memos = new String[30];
  String[] remarks = new String[30];
  boolean[] flagsJ = new boolean[30];

  public QuestionData()
  {
    // Every slot starts with score 0, code "00", all three flags false, answer "N" and empty
    // texts; the title is built from the index, so slot 3 gets "第 3 題".
    for (int i = 0; i < 30; i++) {
      this.scores[i] = 0;
      this.codes[i] = "00";
      this.titles[i] = ("第 " + i + " 題");
      this.flagsD[i] = false;
      this.flagsE[i] = false;
      this.answers[i] = "N";
      this.notes[i] = "";
      this.memos[i] = "";
      this.remarks[i] = "";
      this.flagsJ[i] = false;
    }
  }
}
