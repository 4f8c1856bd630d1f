/*
 * Sends a learner's source code, or a test-data request, to two server pages under a base URL and
 * turns the replies into results. Both requests are built as a flat list of alternating field
 * names and values and posted through HttpHelper.fetchContent. compileCode maps known reply words
 * to integer codes and parses other replies into the caller's notes and warnings vectors. It
 * rethrows every failure unchecked through sneakyThrow.
 */
package app.quiz;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JOptionPane;

final class CompilerClient
{
  /**
   * The page name is appended with no separator, so the base must already end with one.
   */
  public CompilerClient(String httpBase)
  {
    this.baseUrl = httpBase;
  }

  /**
   * Returns 0 for OK, 3 for Parameter Error, 4 for CompilerTimeOut, and 7 after showing an
   * abnormal-termination reply. Any other non-empty reply returns 1 after filling notes and
   * warnings. A reply of fail, an empty or blank reply, or one that opens with an exception
   * message is thrown instead.
   */
  final int compileCode(String learnerId, int pid, String code, String language, boolean isPeerReview, String peerName, int peerId, Vector notes, Vector warnings)
  {
    try
    {
      ArrayList values = new ArrayList();
      values.add("LearnerID");
      values.add(new String(TextAreaKeys.encryptRsa(learnerId)));
      values.add("Password");
      values.add(new String(DB.getPassword()));
      values.add("PID");
      values.add(Integer.toString(pid));
      values.add("ChoiceOfLanguage");
      values.add(new String(language));
      values.add("PhaseID");
      // In peer review the phase slot carries the peer id; otherwise it carries the current phase
      // index.
      values.add(isPeerReview ? "" + peerId : "" + DB.getPhaseIndex());
      values.add("Code");
      values.add(new String(code));
      values.add("ViewingOthersCode");
      values.add(isPeerReview ? new String("true") : new String("false"));
      values.add("ViewedPerson");
      values.add(isPeerReview ? new String(peerName) : new String(learnerId));

      String out = HttpHelper.fetchContent(this.baseUrl + "compiler.jsp", values);
      values.clear();
      int err;
      // Exact words are compared after trimming and ignoring case, so " ok " counts as OK.
      if (out.trim().equalsIgnoreCase("OK"))
      {
        err = 0;
      }
      else if (out.trim().equalsIgnoreCase("fail"))
      {
        throw new Exception("GetURLContent() returns : " + out);
      }
      else if (out.trim().equalsIgnoreCase("Parameter Error"))
      {
        err = 3;
      }
      else if (out.trim().equalsIgnoreCase("CompilerTimeOut"))
      {
        err = 4;
      }
      else if ((-1 < out.indexOf("Exception occurred")) && (out.indexOf("Exception occurred") < 5))
      {
        throw new Exception("Error occurred on Linux server! \nMessage returned by Linux server is as follows.\n//===\n" + out);
      }
      else if ((-1 < out.indexOf("The compilation terminated abnormally")) && (out.indexOf("The compilation terminated abnormally") < 5))
      {
        JOptionPane.showMessageDialog(null, out, "錯誤", JOptionPane.ERROR_MESSAGE);
        err = 7;
      }
      else if (out.trim().equals(""))
      {
        // Reached only after the checks above, so a whitespace-only reply also ends here.
        throw new Exception("Linux server returns an empty string.\n");
      }
      else
      {
        err = 1;

        String split_symbol = "＃";

        String Symbol_AAUMassageAndCompile = "＠";

        // Notes come before the full-width ＠ and warnings after it, with items split by ＃ and each
        // note written as name＄text. For example, a＄b＃c＄d＠w1＃w2 adds notes a：b and c：d and
        // warnings w1 and w2.
        String[] result = out.split(Symbol_AAUMassageAndCompile);

        String[] blocks = (String[])null;
        String[] lines = (String[])null;

        if ((result != null) && (
          (result.length > 0) && (result[0].length() > 0))) {
          blocks = result[0].split(split_symbol);
        }

        if ((blocks != null) && (blocks.length > 0))
        {
          for (int i = 0; i < blocks.length; i++)
          {
            String[] elements;
            
            if ((elements = blocks[i].split("＄")) != null)
            {
            	// Items without ＄ are skipped, and anything after a second ＄ is dropped.
            	if (elements.length >= 2) {
	                String prop = elements[0];
	                String text = elements[1];
	
	                notes.addElement(prop + "：" + text);
            	}
            }
          }
        }

        if ((result != null) && (result.length >= 2) && (result[1].length() > 0)) {
          lines = result[1].split(split_symbol);
        }

        if ((lines != null) && (lines.length > 0))
        {
          for (int i = 0; i < lines.length; i++) {
            warnings.addElement(lines[i]);
          }
        }
      }

      return err;
    }
    catch (Throwable e)
    {
      // Checked exceptions leave unwrapped even though the method declares none.
      throw sneakyThrow(e);
    }
  }

  /**
   * Sends the same fields as compileCode, minus Code, to datatest.jsp. The trimmed reply is
   * returned as is, with no status mapping.
   */
  final String fetchTestData(String learnerId, String pid, String lang, boolean peerReview, String peerName, int peerId)
  {
    ArrayList values = new ArrayList();
    values.add("LearnerID");
    values.add(new String(TextAreaKeys.encryptRsa(learnerId)));
    values.add("Password");
    values.add(new String(DB.getPassword()));
    values.add("PID");
    values.add(new String(pid));
    values.add("ChoiceOfLanguage");
    values.add(new String(lang));
    values.add("PhaseID");
    values.add(peerReview ? "" + peerId : "" + DB.getPhaseIndex());

    values.add("ViewingOthersCode");
    values.add(peerReview ? new String("true") : new String("false"));
    values.add("ViewedPerson");
    values.add(peerReview ? new String(peerName) : new String(learnerId));

    String result = HttpHelper.fetchContent(this.baseUrl + "datatest.jsp", values);
    values.clear();
    return result.trim();
  }

  // Rethrows any throwable as is, without declaring checked exceptions
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }

  private String baseUrl;
}
