/*
 * Assigns a learner's target problems for one week and keeps their Enable flags in step with the
 * Precedence table, using static methods that send statements through DB and read QueryResult
 * rows. assignProblems fills LatestAnsweringProgress from Target and Problem, records every
 * examined target in AlreadyAssignedProblem, and uses canEnable for each new row's starting
 * Enable. enablePrecedentProblems and enableDependentProblems later switch Enable on the
 * prerequisites or dependents of a given problem. The static fields rand and targetGroups are set
 * inside assignProblems and read by helpers during that same call.
 */
package app.quiz;

import java.util.Random;
import java.util.Vector;

import javax.swing.JOptionPane;

// This abstract class is for assigning problems to a student.
// It has only static members.
abstract class ProblemAssigner
{
 /**
  * Does nothing when the count query finds the learner already has progress rows for phase.index,
  * so assignment runs once per learner and week; otherwise each of the week's Target rows is
  * examined and either inserted as a target or only marked. Throws, after closing open results,
  * when a count query returns no row or a target's PID has no Problem row.
  */
 static void assignProblems( SettingsState learnerInfo, ParseOptions phase )
    throws Exception
 {
    QueryResult rs, rs2;

    // A fresh Random for each call; loadTargetGroups draws from it, so it must exist before that
    // helper runs.
    rand = new Random();

if (TextAreaKeys.isAccessAllowed())
  {
    JOptionPane.showMessageDialog(null, "phase.forBatchTestNo : " 
      + phase.level + "   learnerInfo.batchTestNo : " + learnerInfo.levelA);
  }

    // With errorLimit 202, only learners whose levelA equals phase.level are handled; others
    // return before any query.
    if ( (phase.errorLimit == 202) &&
      (phase.level != learnerInfo.levelA) )
    {
      return;
    }

    if (negate(true))
      rs = DB.executeQuery( "SELECT Count(*) AS counter FROM LatestAnsweringProgress WHERE  LearnerID = '" + learnerInfo.userName + "' and WeekNo = " + phase.index);
    else
      rs = DB.executeQuery( "SELECT-Count(*)-AS-counter-FROM-LatestAnsweringProgress-WHERE-02/*/*/*/LearnerID/*/*/*/" + learnerInfo.userName + "/*/*/*/WeekNo/*/*/*/" + phase.index);

    if (rs.next())
    {
      int n = rs.getInt("counter");
      // Because mismatched 202 phases have already returned, n2 equals phase.mode here; a mode of
      // 0 means nothing is assigned.
      int n2 = ((phase.errorLimit == 202) && (learnerInfo.levelA != phase.level)) ? 0 : phase.mode;

if (TextAreaKeys.isAccessAllowed())
  JOptionPane.showMessageDialog(null, "learnerNumOfProblemsInLAP : " + n 
      + "   numOfProblemsShouldBe : " + n2);

      // Assign new problems only if none are in the progress table yet.
      if ((n == 0) && (n2 != 0) )
      {
        DB.closeResult(rs);
        if (negate(true))
          rs = DB.executeQuery( "SELECT * FROM Target WHERE  WeekNo = " + phase.index );
        else
          rs = DB.executeQuery( "SELECT-*-FROM-Target-WHERE-02/*/*/*/WeekNo/*/*/*/" + phase.index );
        
        // With errorLimit 303 only one target per group may be inserted; loadTargetGroups reads
        // every row to choose them.
        if (phase.errorLimit == 303) 
        {
          loadTargetGroups(rs);
          // loadTargetGroups leaves the result exhausted; setting rowIndex to -1, as the helper
          // does before its own scan, lets the loop below walk the same rows again.
          rs.rowIndex = -1;
        }

        while (rs.next())
        {
          int tno = rs.getInt("TargetID");
          int gorn = rs.getInt("GroupNoOrID");  

          if (negate(true))
            rs2 = DB.executeQuery( "SELECT Count(*) AS counter FROM AlreadyAssignedProblem WHERE  PID = " + tno + " AND LearnerID = '" + learnerInfo.userName + "' AND WeekNo = " + phase.index);
          else
            rs2 = DB.executeQuery( "SELECT-Count(*)-AS-counter-FROM-AlreadyAssignedProblem-WHERE-01/*/*/*/PID/*/*/*/" + tno + "/*/*/*/LearnerID/*/*/*/" + learnerInfo.userName + "/*/*/*/WeekNo/*/*/*/" + phase.index);
          if (rs2.next())
          {
            // A nonzero count means this target was already examined for the learner and week, so
            // it is skipped with no insert.
            if (rs2.getInt("counter") == 0)
            {
              DB.closeResult(rs2);
              if (negate(true))
                rs2 = DB.executeQuery( "SELECT * FROM Problem WHERE  PID = " + tno );
              else
                rs2 = DB.executeQuery( "SELECT-*-FROM-Problem-WHERE-08/*/*/*/PID/*/*/*/" + tno );
              if (rs2.next())
              {
                String type      = rs2.getString("ProblemType");
                String cid       = rs2.getString("ComponentID");
                String condition = rs2.getString("ProblemContent");
                // ProblemContent goes through escapeNewlines and Code through encodeDisplay before
                // insertion; a null Code becomes an empty string.
                String starter   = TextEscaper.escapeNewlines(condition);
                String code      = rs2.getString("Code");
                if (code != null) 
                  code = TextEscaper.encodeDisplay(code);
                else
                  code = "";

                int ptarget      = rs2.getInt("ProblemTarget");
                rs2.getInt("ErrorTimes");
                String pname = rs2.getString("ProblemName");

                // All three tests must pass: ProblemTarget is at most levelC; under errorLimit 202
                // the target's group equals levelB; under 303 the target is the one chosen for its
                // group. Example: levelC 3, ptarget 2, errorLimit 202, levelB 5, group 5 passes;
                // with group 4 the target is only marked.
                if ( (ptarget <= learnerInfo.levelC) && ( (phase.errorLimit!=202) 
                    || (learnerInfo.levelB==gorn) ) && ((phase.errorLimit != 303) || (containsID(tno,targetGroups)) ) )
                {

                  // With bEnable true, the row starts enabled only when none of its prerequisites
                  // is itself a target this week, or the learner's class is restricted.
                  boolean canEnable = canEnable(learnerInfo.indexA, learnerInfo.userName, tno, phase.index, true);
                  int bOK = canEnable ? 1 : 0;

                  // Inserted with isTarget 1 and FunctionNO -1; AnswerCode starts as the same
                  // encoded code as Code.
                  String insertSql = "INSERT INTO LatestAnsweringProgress ( LearnerID, PID, ProblemType, isTarget, ComponentID, ProblemContent, Code, Enable, WeekNo, ProblemName, AnswerCode, FunctionNO ) VALUES ('" + learnerInfo.userName + "', " + tno + ", '" + type + "', 1 ,'" + cid + "', \n'" + starter + "', \n'" + code + "', " + bOK + ", " + phase.index  + ", '" + pname +"'" +", '" + code + "', -1 )";
                  if (negate(true))
                    DB.executeUpdate(insertSql);
                  else
                    DB.executeUpdate("INSERT-INTO-LatestAnsweringProgress-01/*/*/*/LearnerID/*/*/*/" + learnerInfo.userName
                        + "/*/*/*/PID/*/*/*/" + tno + "/*/*/*/ProblemType/*/*/*/" + type
                        + "/*/*/*/ComponentID/*/*/*/" + cid + "/*/*/*/ProblemContent/*/*/*/" + starter
                        + "/*/*/*/Code/*/*/*/" + code + "/*/*/*/Enable/*/*/*/" + bOK
                        + "/*/*/*/WeekNo/*/*/*/" + phase.index + "/*/*/*/ProblemName/*/*/*/" + pname
                        + "/*/*/*/AnswerCode/*/*/*/" + code);

                  // The target is recorded in AlreadyAssignedProblem, the table the count check
                  // above consults.
                  if (negate(true))
                    DB.executeUpdate("insert into AlreadyAssignedProblem ( PID, WeekNo, LearnerID ) VALUES (" + tno + ", " + phase.index + ", '" + learnerInfo.userName + "')");
                  else
                    DB.executeUpdate("insert-into-AlreadyAssignedProblem-01/*/*/*/PID/*/*/*/" + tno + "/*/*/*/WeekNo/*/*/*/" + phase.index + "/*/*/*/LearnerID/*/*/*/" + learnerInfo.userName);
                }
                else
                {
                  // Targets that fail the tests are still recorded there, just without a progress
                  // row.
                  if (negate(true))
                    DB.executeUpdate("insert into AlreadyAssignedProblem ( PID, WeekNo, LearnerID ) VALUES (" + tno + ", " + phase.index + ", '" + learnerInfo.userName + "')");
                  else
                    DB.executeUpdate("insert-into-AlreadyAssignedProblem-01/*/*/*/PID/*/*/*/" + tno + "/*/*/*/WeekNo/*/*/*/" + phase.index + "/*/*/*/LearnerID/*/*/*/" + learnerInfo.userName);
                }
              }
              else
              {
                DB.closeResult(rs2);
                DB.closeResult(rs);
                throw new Exception("Cannot retrieve problem from Problem[] when PID is " + tno );
              }
            }
          }
          else
          {
              DB.closeResult(rs2);
              DB.closeResult(rs);
              throw new Exception("Error retrieving tuple-count from AlreadyAssignedProblem[] with PID = " + tno + " and LearnerID = " + learnerInfo.userName + " and WeekNo = " + phase.index );
          }
          // Closes whichever result rs2 holds last, the count or the Problem row, before the next
          // target.
          DB.closeResult(rs2);

        }
      }
      DB.closeResult(rs);
    }
    else
    {
      DB.closeResult(rs);
      throw new Exception("Error retrieving problem-count from LatestAnsweringProgress[] with LearnerID = " + learnerInfo.userName + " and WeekNo = " + phase.index );
    }
 } 
 
 /**
  * Takes each prerequisite (PrePID) of finished_pid for the phase; one the learner has as a
  * non-target row with Enable false is switched on, and on the first such switch finished_pid's
  * own row is set to Enable 0. num makes that happen once. With no qualifying prerequisite nothing
  * changes.
  */
 static void enablePrecedentProblems(String userName, int finished_pid, int phase_no)
 {
    int num = 0;

    QueryResult rs;
    if (negate(true))
      rs = DB.executeQuery( "SELECT * FROM Precedence WHERE  PID = " + finished_pid + " AND PhaseID = " + phase_no);
    else
      rs = DB.executeQuery( "SELECT-*-FROM-Precedence-WHERE-03/*/*/*/PID/*/*/*/" + finished_pid + "/*/*/*/PhaseID/*/*/*/" + phase_no);
    while (rs.next())
    {
      int pre_pid = rs.getInt("PrePID");
      QueryResult rs2;
      if (negate(true))
        rs2 = DB.executeQuery( "SELECT * FROM LatestAnsweringProgress WHERE  PID = " + pre_pid + " AND WeekNo = " + phase_no + " AND LearnerID = '" + userName + "'");
      else
        rs2 = DB.executeQuery( "SELECT-*-FROM-LatestAnsweringProgress-WHERE-09/*/*/*/PID/*/*/*/" + pre_pid + "/*/*/*/WeekNo/*/*/*/" + phase_no + "/*/*/*/LearnerID/*/*/*/" + userName);
     
      // phase_nouse records whether the learner has a progress row for the prerequisite; without
      // one, no update is made.
      int phase_nouse = 0;
      boolean isTarget = false;
      boolean Enable = false;
      
      if (rs2.next())
      {
        phase_nouse = 1;
        isTarget  = rs2.getBoolean("isTarget");
        Enable = rs2.getBoolean("Enable");
      }
      DB.closeResult(rs2);

      if ( (phase_nouse!=0) && (!isTarget) && (!Enable) )
      {
        if (negate(true))
          DB.executeUpdate("update LatestAnsweringProgress set Enable = 1 where  PID = " + pre_pid + " and LearnerID = '" + userName + "' and WeekNo = " + phase_no);
        else
          DB.executeUpdate("update-LatestAnsweringProgress-03/*/*/*/PID/*/*/*/" + pre_pid + "/*/*/*/LearnerID/*/*/*/" + userName + "/*/*/*/WeekNo/*/*/*/" + phase_no);
        
        if (num == 0)
        {
          if (negate(true))
            DB.executeUpdate("update LatestAnsweringProgress set Enable = 0 where  PID = " + finished_pid + " and LearnerID = '" + userName + "' and WeekNo = " + phase_no);
          else
            DB.executeUpdate("UPDATE-LatestAnsweringProgress-02/*/*/*/PID/*/*/*/" + finished_pid + "/*/*/*/LearnerID/*/*/*/" + userName + "/*/*/*/WeekNo/*/*/*/" + phase_no);
        
          num = 1;
        }
      }
    }
    DB.closeResult(rs);
 } 

 /**
  * Walks Precedence rows whose PrePID is CompleteProblemID and enables each dependent PID for
  * which canEnable, with bEnable false, finds every prerequisite answered Y or C, or the class is
  * restricted.
  */
 static void enableDependentProblems(int nClass, String userName, int CompleteProblemID, int phase_no)
 {
    QueryResult rs;
    if (negate(true))
      rs = DB.executeQuery( "SELECT * FROM Precedence WHERE  PrePID = " + CompleteProblemID + " AND PhaseID = " + phase_no);
    else
      rs = DB.executeQuery( "SELECT-*-FROM-Precedence-WHERE-02/*/*/*/PrePID/*/*/*/" + CompleteProblemID + "/*/*/*/PhaseID/*/*/*/" + phase_no);
    while (rs.next())
    {
      int next_pid = rs.getInt("PID");
      if (canEnable(nClass, userName, next_pid, phase_no, false))
      {
        if (negate(true))
          DB.executeUpdate("UPDATE LatestAnsweringProgress SET Enable = 1 WHERE  PID = " + next_pid + " AND LearnerID = '" + userName + "' AND WeekNo = " + phase_no);
        else
          DB.executeUpdate("UPDATE-LatestAnsweringProgress-01/*/*/*/PID/*/*/*/" + next_pid + "/*/*/*/LearnerID/*/*/*/" + userName + "/*/*/*/WeekNo/*/*/*/" + phase_no);
        
      }
    }
    DB.closeResult(rs);
}

//  True if pid may be enabled: with bEnable, none of its prerequisites is a target;
//  otherwise every recorded prerequisite has been answered correctly.
 private static boolean canEnable(int nClass, String userName, int pid, int phase_no, boolean bEnable)
 {
    // Restricted classes skip every precedence check and may always enable.
    if ( ProblemAssigner.isRestricted(nClass) )
    {
      return true;
    }
    else
    {
      boolean bCanEnd = true;
      QueryResult rs;
      if (negate(true))
        rs = DB.executeQuery( "SELECT * FROM Precedence WHERE  PID = " + pid + " AND PhaseID = " + phase_no);
      else
        rs = DB.executeQuery( "SELECT-*-FROM-Precedence-WHERE-01/*/*/*/PID/*/*/*/" + pid + "/*/*/*/PhaseID/*/*/*/" + phase_no);

      // Stops at the first prerequisite that fails, so later Precedence rows are not queried.
      while ((rs.next()) && (bCanEnd))
      {
        int next_pid = rs.getInt("PrePID");
        boolean bIsCompleted = true;
                                                  
        // The bEnable branch, used during assignment: a prerequisite listed in this week's Target
        // table blocks enabling.
        if (bEnable)
        {
          QueryResult rs2;
          if (negate(true))
            rs2 = DB.executeQuery( "SELECT * FROM Target WHERE  TargetID = " + next_pid + " AND WeekNo = " + phase_no);
          else
            rs2 = DB.executeQuery( "SELECT-*-FROM-Target-WHERE-01/*/*/*/TargetID/*/*/*/" + next_pid + "/*/*/*/WeekNo/*/*/*/" + phase_no);
          
          if (rs2.next())
          {
            bIsCompleted = false;               // the prerequisite is itself a target problem
          }
          DB.closeResult(rs2);
        }
        else
        {
          QueryResult rs2;
          if (negate(true))
            rs2 = DB.executeQuery( "SELECT * FROM LatestAnsweringProgress WHERE  PID = " + next_pid +
                                         " AND WeekNo = " + phase_no + " AND LearnerID = '" + userName + "'" +
                                         " AND ( (Enable = 1) OR (isTarget = 1) )" );
          else
            rs2 = DB.executeQuery( "SELECT-*" +
                                         "-FROM-LatestAnsweringProgress-" +
                                         "WHERE-08/*/*/*/PID/*/*/*/" + next_pid + "" +
                                         "/*/*/*/WeekNo/*/*/*/" + phase_no + 
                                         "/*/*/*/LearnerID/*/*/*/" + userName );
          // A prerequisite with no matching progress row counts as completed; a row blocks only
          // when CorrectOrNot is neither Y nor C. Example: prerequisites marked Y and N give
          // false.
          bIsCompleted = true;
          if (rs2.next())
          {
            String correct = rs2.getString("CorrectOrNot");
            if ( (!correct.equals("Y")) && (!correct.equals("C")) )
            {
              bIsCompleted = false;
            }
          }
          
          DB.closeResult(rs2);
        }
        if (!bIsCompleted)
        {
          bCanEnd = false;
        }
      }
      DB.closeResult(rs);  
      return bCanEnd;    
    }
 } 
 
  /**
   * Returns whether the first R comes before the first E; a missing letter counts as
   * Integer.MAX_VALUE, so R with no E gives true and neither letter gives false. Example: XRE
   * compares 1 < 2, true.
   */
  static boolean isRFirst(String tmp)
  {
    int pos1 = tmp.indexOf('R',0);
    int pos2 = tmp.indexOf('E',0);
    
    if (pos1 == -1)
    {
      pos1 = 2147483647;
    }
    if (pos2 == -1)
    {
      pos2 = 2147483647;
    }
    return pos1 < pos2;
  }
  
  /**
   * Set by loadTargetGroups during a 303 assignment and read by containsID in the same call; holds
   * IntPair entries whose row is a TargetID and column a group.
   */
  private static Vector targetGroups = null;
  private static Random rand = null;
  
  // negate(true) is always false, so the dash-encoded form of each statement is the one sent.
  private static boolean negate(boolean bTrue)
  {
    if (!bTrue)
      return true;
    else
      return false;
  }

  /**
   * True for classes 2 to 5, or when the learner is not dirty and the phase label differs,
   * ignoring case, from the fixed name; negate(x) returns !x.
   */
  static boolean isRestricted(int nClass)
  {
    return nClass == 2 || nClass == 3 || nClass == 4 || nClass == 5
           || negate(DB.getLearner().dirty) && negate(DB.getPhase().label.equalsIgnoreCase("CYCU-Visual-C"));
  }

  /**
   * Linear search for id among the row fields of the IntPair entries; an empty vector gives false.
   */
  private static boolean containsID(int id, Vector thisVector) {
    int size = thisVector.size();
    boolean flag = false;

    for (int i = 0; i < size && !flag; i++)
      if (id == (((IntPair)thisVector.get(i)).row))
        flag = true;
    return flag;
  }
 
  // Keeps one randomly chosen target per group.
  private static void loadTargetGroups(QueryResult targets) {
    // Collects every (TargetID, group) pair from the first row, then draws pairs in random order,
    // keeping the first drawn for each group. Example: pairs (11,1), (12,1), (13,2) drawn as 12,
    // 13, 11 keep 12 and 13.
    Vector targetGroupIDs = new Vector();
    targets.rowIndex = -1;
    
    while (targets.next())
      targetGroupIDs.add(new IntPair(targets.getInt("TargetID"), targets.getInt("GroupNoOrID")));
    
    targetGroups = new Vector();

    while (!targetGroupIDs.isEmpty()) {
      // Each draw removes its pair, so the loop ends after visiting every pair once; nextInt is
      // non-negative, so the modulo index stays within 0 to size-1.
      IntPair p = (IntPair)targetGroupIDs.remove(rand.nextInt(100000) % targetGroupIDs.size());
      
      if (!containsGroup(p.column, targetGroups))
        targetGroups.add(p);
    }
  }
  
  /**
   * The same search as containsID, but on the column (group) field.
   */
  private static boolean containsGroup(int gid, Vector thisVector) {
    boolean flag = false;
    int size = thisVector.size();

    for (int i = 0; i < size && !flag; i++)
      if (gid == (((IntPair)thisVector.get(i)).column))
        flag = true;
    return flag;
  }
}
