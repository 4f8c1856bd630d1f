/*
 * Sends SQL text to a remote server over HTTP and reads back plain-text replies. Each query or
 * update posts the learner id, passed through TextAreaKeys.encryptRsa, together with the password
 * and the query to an endpoint, then checks the reply's prefix. Login state is held in static
 * fields that must be set before the getters that dereference them are called. closeResult nulls a
 * QueryResult's arrays once a caller is done with it.
 */
package app.quiz;

import java.util.ArrayList;

import javax.swing.JOptionPane;

	/**<code>DB</code>這個類別，是存取資料庫用的。
	 */
	abstract class DB{

		private static String learnerId=null;
		private static String password=null;
		private static SettingsState learner=null;
		private static ParseOptions phase=null;
		private static boolean specialMode=false;
		private static CalMainFrame listener=null;

		static	synchronized void CloseDB(){}

	 /**<code>DB</code>這個類別的版本。
	  */
static String getVersion(){return "2022-03-01-1";}

		/**
		 * The cal.server system property overrides the default; endpoint names are appended
		 * directly, so the value must end with "/".
		 */
		static String getServerUrl(){return System.getProperty("cal.server", "http://203.0.113.10:1538/cal/");}
		/**
		 * Reads learner.userName, not the learnerId field, so setLearner must be called first.
		 */
		static String getLearnerId(){return learner.userName;}
		static String getPassword(){return password;}
		static int getLearnerType(){ return learner.indexA; }
		/**
		 * Mode 7 turns special mode on; any other value turns it off.
		 */
		static void setMode(int mode){
			if(mode==7){ specialMode = true; }
			else{ specialMode = false; }
		}
		static boolean isSpecialMode(){ return specialMode; }
		static boolean isPrivileged(){
			// && binds tighter than ||: indexA 2 gives true, and indexA 1 gives true only when
			// special mode is on.
			if(learner.indexA!=0 && learner.indexA!=1 || specialMode){ return true; }
			return false;
		}
		static String getLearnerKey(){ return new String(learner.token); }
		/**
		 * Throws a checked Exception through sneakyThrow when unset, so callers need no throws
		 * clause.
		 */
		static SettingsState getLearner(){
			try{
				if(learner==null){ Exception e=new Exception("spLearner is not yet set!"); throw e; }
			}catch(Throwable e){throw sneakyThrow(e);}
			return learner;
		}
		static ParseOptions getPhase(){
			try{
				if(phase==null){ Exception e=new Exception("spCurrentPhase is not yet set!"); throw e; }
			}catch(Throwable e){throw sneakyThrow(e);}
			return phase;
		}
		static void setLearnerId(String userName){ learnerId=userName; }
		static void setPassword(String passwd){ password=passwd; }
		static void setLearner(SettingsState settings){ learner=settings; }
		static void setPhase(ParseOptions parse){ phase=parse; }
		static int getPhaseIndex(){ return phase.index; }
		static int getPhaseTotal(){ return phase.errorLimit; }
		static boolean isPhaseOpen(){ return phase.verbose; }
		static void setListener(CalMainFrame listener){DB.listener=listener;}
		static CalMainFrame getListener(){return DB.listener;}

		static synchronized void reset(){
		}
		/**
		 * Synchronized, so requests go out one at a time. Success needs a reply longer than 23
		 * characters that begins "ExecuteQuery successful", and the whole reply is parsed by
		 * QueryResult.
		 */
		public static synchronized QueryResult executeQuery(String query){
			try{
				ArrayList<String> DBConnection = new ArrayList<String> ();
				DBConnection.add("LearnerID");
				DBConnection.add(TextAreaKeys.encryptRsa(learnerId));
				DBConnection.add("Password");
				DBConnection.add(password);
				DBConnection.add("Query");
				DBConnection.add(query);
				String result=HttpHelper.fetchContent(getServerUrl()+"executequery.jsp", DBConnection).trim();
				DBConnection.clear();
				if(result.length()>23&&result.substring(0, 23).equals("ExecuteQuery successful")){
					return new QueryResult(result, query);
				}else if(result.length()>=13&&result.substring(0, 13).equals("System closed")){
					JOptionPane.showMessageDialog(null,
						      "PL-CAL目前正在為走下一段路做準備。\n範例學院全體師生感謝您的支持與愛護！\n");
					System.exit(0);
					// System.exit does not return normally; this line only satisfies the compiler.
					return null;
				}else{
					Exception e=new Exception("Execution of the SELECT-query has failed : \n" + query+"\nMessage : \n"+result);
					throw e;
				}
			}catch(Throwable e){throw sneakyThrow(e);}
		}
		public static synchronized void executeUpdate(String query){
			try{
				ArrayList<String> DBConnection = new ArrayList<String> ();
				DBConnection.add("LearnerID");
				DBConnection.add(TextAreaKeys.encryptRsa(learnerId));
				DBConnection.add("Password");
				DBConnection.add(password);
				DBConnection.add("Query");
				DBConnection.add(query);
				String result=HttpHelper.fetchContent(getServerUrl()+"executeupdate.jsp", DBConnection).trim();
				DBConnection.clear();
				// Success needs the trimmed reply to equal the whole phrase exactly; any other
				// reply either exits on "System closed" or throws.
				if(!result.equals("ExecuteUpdate successful")){
					if(result.length()>=13&&result.substring(0, 13).equals("System closed")){
						JOptionPane.showMessageDialog(null,
							      "PL-CAL目前正在為走下一段路做準備。\n範例學院全體師生感謝您的支持與愛護！\n");
						System.exit(0);
					}else{
						Exception e=new Exception("Execution of the update failed : \n" + query+"\nMessage : \n"+result);
						throw e;
					}
				}
			}catch(Throwable e){throw sneakyThrow(e);}
		}
		 /**
		  * Walks rowCount by columnCount cells and then the column names, so the result must be
		  * non-null with arrays at least that large. After this call its cells are null.
		  */
		 static void closeResult(QueryResult result){//GC clear
		    		QueryResult rs = result;
			  for (int row = 1; row <= rs.rowCount; row++) {
			   for (int col = 1; col <= rs.columnCount; col++) {
			   	rs.cells[row - 1][col - 1] = null;
			  }
			 }
			  rs.cells = null;
			  for (int row = 0; row < rs.columnCount; row++) {
			  rs.columnNames[row]=null;
			  }
			  rs.columnNames=null;
			  rs.query=null;
			  System.gc();
		}

		// Rethrows any throwable unchanged without declaring it.
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
