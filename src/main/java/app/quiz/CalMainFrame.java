/*
 * Builds the main window and runs a session in it, from login to exit. The constructor lays out a
 * tabbed frame: an answering area with a problem page and an answer page, plus folder, reference,
 * profile, manual and logout tabs. It then reads the login number, classification, learner row,
 * phase and version through DB.executeQuery results and calls checkProgress before showing the
 * window. A click on a problem label reaches selectProblem, which fills the selection fields from
 * the shared m_problems arrays. Showing the answer page builds one answer panel per component
 * type, and saveCurrentCpn, submitAnswer and saveAnswerToFolder write answers keyed by
 * m_currentPID, m_lerner.userName and m_currentPhase.index. Every logout call is followed by
 * System.exit.
 */
package app.quiz;

import TELVETRO.BooleanObj;
import TELVETRO.E;
import TELVETRO.IntObj;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.layout.GroupLayout;

public final class CalMainFrame extends JFrame
{
	private static boolean sInitialized = false;
	/**
	 * Set by the first logout call so that later calls return at once; kickOut, confirmLogout, the
	 * login checks and the completion path can all reach logout.
	 */
	private boolean        m_alreadyLoggedOut = false;
	private String         m_serverURL = null;
	/**
	 * Parallel arrays indexed by label slot 0 to 29 and filled by loadProblemList: scores holds
	 * the PID, flagsD isTarget, codes ComponentID, flagsE Enable, answers CorrectOrNot, titles the
	 * name, notes the problem type, memos the statement, remarks the code and flagsJ
	 * FirstUserCharEntered. Only the first m_currentPhase.mode slots are filled for this week.
	 */
	QuestionData           m_problems = new QuestionData();
	/**
	 * Set by checkProgress when the stored problem count does not match the expected count and
	 * this week's rows are deleted. It stops resetProblemView right after the labels are cleared,
	 * and it makes confirmLogout log out without asking.
	 */
	private boolean        m_reset = false;
	boolean                m_answerSaved = true; // when false, the current answer is saved on logout and on showing the problem page
	boolean                m_isNewProblem = true; // true when the learner has no LearnerProblemRecord for the selected problem yet
	/**
	 * Learner state filled during login. userName is the ID whose rows are read and written, and a
	 * special-mode user may replace it. displayName keeps the ID that logged in, indexB the login
	 * number, indexA the classification code 0 to 7, count AssignmentNumber and token the
	 * folderPrefix result. enabled is ImportantObserve, note is the nickname, levelA and levelB
	 * are BatchTestNo and BatchTestGroupID, and dirty is TakingThisCourse.
	 */
	SettingsState          m_lerner = new SettingsState();
	/**
	 * Becomes true as soon as the MagicNumber row has been read during login. Until then
	 * hasNewLogin returns false, so a failure early in the constructor cannot lead to kickOut.
	 */
	private boolean        m_confirmedValid = false;
	/**
	 * Phase settings read from CurrentPhase, or from Phase when an override is chosen. index is
	 * the week number used in every progress key, verbose is IsOpen, strict is IsRetention and
	 * showWarnings is IsBatch. errorLimit is a code derived from strict and showWarnings, level is
	 * ForBatchTestNo, mode is NumOfProblems and editable is AddSolutionToFolder.
	 */
	ParseOptions           m_currentPhase = new ParseOptions();
	/**
	 * Label slot 0 to 29 of the selected enabled problem, or -1 when none is selected. It indexes
	 * every m_problems array, so each reader must handle -1 first.
	 */
	int                    m_indexOfLabel = -1;
	int                    m_selectedPID = -2; // PID of the problem selected on the problem page
	int                    m_currentCPNType = 0; // CPN of the selected problem
	/**
	 * ProblemType of the selected problem. It stays null until saveCurrentProblem first runs and
	 * is only read while m_selectedPID is not -2.
	 */
	private String         m_selectedProblemType = null;
	/**
	 * Statement of the selected problem; saveAnswerToFolder stores it in the ProblemString of
	 * folder entries.
	 */
	private String         m_statement = "N/A";
	/**
	 * Code text of the selected problem, taken from m_problems.remarks and stored with folder
	 * entries.
	 */
	private String         m_code = "";
	int                    m_currentPID = -2; // PID of the problem shown on the answer page
	int                    m_currentCPN = 0; // CPN of the problem shown on the answer page
	/**
	 * True while the answering area is in use. Together with m_onAnswerPage it decides whether
	 * calledByAnswerBlockForKeyPressed records a first keystroke.
	 */
	boolean                m_inAnsweringArea = false;
	boolean                m_onAnswerPage = false;
	/**
	 * Parsed as an integer by syncFolderName before the folder panel is updated.
	 */
	private String         m_problemID = "0";
	/**
	 * Content panels created on first display of their tab. Each stays null until then, so any
	 * code that uses one must check for null.
	 */
	FolderPanel            m_folderPanel = null;
	ReferencePanel         m_instructionPanel = null;
	CompilerErrorPanel     m_compilerErrorPanel = null;
	CodeViewPanel          m_programControlPanel = null;
	LearnerProfilePanel    m_ownerPanel = null;
	CommonError            m_commonErrorPanel = null;
	ManualPanel            m_manualPanel = null;
	/**
	 * One answer panel field per component type. For types 1, 2, 4, 5 and 6 the A panel is used
	 * when m_lerner.enabled is true and the B panel otherwise. Type 3 uses m_cpn3Panel in both
	 * cases, and types 7 and 8 use the LL panels. logout stops the panel of m_currentCPN and
	 * clears its field.
	 */
	AnswerPanel            m_cpn1APanel = null;
	ProblemPanel3          m_cpn1BPanel = null;
	CPN2ofA                m_cpn2APanel = null;
	CPN2ofB                m_cpn2BPanel = null;
	CPN3ofA                m_cpn3Panel = null;
	TestDataPanel2         m_cpn4APanel = null;
	TestDataPanel          m_cpn4BPanel = null;
	ProblemAnswerPanel2    m_cpn5APanel = null;
	ProblemAnswerPanel     m_cpn5BPanel = null;
	CPN6ofA                m_mainPanelFA = null;
	CPN6ofB                m_mainPanelFB = null;
	CPNLLSum               m_cpnLLSumPanel = null;
	CPNLLAvg               m_cpnLLAvgPanel = null;
	/**
	 * These buttons make the problemAnswerArea font one point smaller or larger; fontSize holds
	 * the current size.
	 */
	JButton	sizeSmallerButton;
	JButton	sizeLargerButton;
	/**
	 * Thirty clickable problem labels. probiemLabelN shows slot N-1 of m_problems, and its click
	 * handler calls selectProblem(N-1).
	 */
	private JLabel	probiemLabel1;
	private JLabel	probiemLabel10;
	private JLabel	probiemLabel11;
	private JLabel	probiemLabel12;
	private JLabel	probiemLabel13;
	private JLabel	probiemLabel14;
	private JLabel	probiemLabel15;
	private JLabel	probiemLabel16;
	private JLabel	probiemLabel17;
	private JLabel	probiemLabel18;
	private JLabel	probiemLabel19;
	private JLabel	probiemLabel2;
	private JLabel	probiemLabel20;
	private JLabel	probiemLabel21;
	private JLabel	probiemLabel22;
	private JLabel	probiemLabel23;
	private JLabel	probiemLabel24;
	private JLabel	probiemLabel25;
	private JLabel	probiemLabel26;
	private JLabel	probiemLabel27;
	private JLabel	probiemLabel28;
	private JLabel	probiemLabel29;
	private JLabel	probiemLabel3;
	private JLabel	probiemLabel30;
	private JLabel	probiemLabel4;
	private JLabel	probiemLabel5;
	private JLabel	probiemLabel6;
	private JLabel	probiemLabel7;
	private JLabel	probiemLabel8;
	private JLabel	probiemLabel9;
	private JPanel	fontAreaPanel;
	/**
	 * Holds the answer page. onAnswerPanelShown empties it and adds the panel built for the
	 * current component type.
	 */
	JPanel	 answerPanel;
	JPanel	 personalFilePanel;
	JPanel	 commonErrorPanel;
	JPanel	 instructionPanel;
	private JPanel	exitPanel;
	/**
	 * Wraps problemJtabbedPane and is the first tab of systemInfoPanel. Its componentShown
	 * listener sets m_inAnsweringArea, and confirmLogout selects it again when logout is
	 * cancelled.
	 */
	private JPanel	panelForCpn1AB2;
	JPanel	 systemManualPanel;
	JPanel	 compilerErrorPanel;
	private JPanel	problemManagerContainer;
	/**
	 * Left side of the problem page, holding the statement area above the font and help strip. In
	 * a 202 phase its background colour marks batch group 11 or 12.
	 */
	JPanel	 panelForCpn1AB;
	JPanel	 problemManagerPanel;
	JPanel	 problemPanel;
	private JScrollPane	problemStatementScrollPane;
	private JScrollPane	problemLabelScrollPane;
	private JScrollPane	answerScrollPane;
	private JTabbedPane	systemInfoPanel;
	JTabbedPane	 problemJtabbedPane;
	/**
	 * Read-only area that shows the selected problem's statement or a status text. Its key presses
	 * are passed to TextAreaKeys.handleKeyPress.
	 */
	JTextArea	problemAnswerArea;
	private JTextPane	systemManualArea;
	JPanel	codeViewPanel;
	/**
	 * Current point size of problemAnswerArea. The constructor sets it to 12, and the smaller
	 * button never lets it drop below 1.
	 */
	int fontSize;
	static
	{
		// Sets the system look and feel once, when the class is loaded and before any frame is
		// built. Catching Throwable here keeps a look-and-feel failure from failing class
		// initialisation; the error is handed to E.ShowExceptionDialog instead.
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Throwable e)  {
			E.ShowExceptionDialog("Exception in 'static' initializer of CALApplet :", e);
		}
	}
	public CalMainFrame()
	{
		// The constructor works in two stages. It first creates and lays out every Swing
		// component, then runs the login steps, so every component exists before any listener or
		// login code refers to it.
		CalMainFrame theFrame = this;
		systemInfoPanel = new JTabbedPane();
		theFrame.panelForCpn1AB2 = new JPanel();
		theFrame.problemJtabbedPane = new JTabbedPane();
		theFrame.problemPanel = new JPanel();
		theFrame.problemLabelScrollPane = new JScrollPane();
		theFrame.problemManagerContainer = new JPanel();
		theFrame.probiemLabel30 = new JLabel();
		theFrame.probiemLabel28 = new JLabel();
		theFrame.probiemLabel1 = new JLabel();
		theFrame.probiemLabel2 = new JLabel();
		theFrame.probiemLabel3 = new JLabel();
		theFrame.probiemLabel4 = new JLabel();
		theFrame.probiemLabel5 = new JLabel();
		theFrame.probiemLabel6 = new JLabel();
		theFrame.probiemLabel7 = new JLabel();
		theFrame.probiemLabel8 = new JLabel();
		theFrame.probiemLabel9 = new JLabel();
		theFrame.probiemLabel10 = new JLabel();
		theFrame.probiemLabel11 = new JLabel();
		theFrame.probiemLabel12 = new JLabel();
		theFrame.probiemLabel13 = new JLabel();
		theFrame.probiemLabel14 = new JLabel();
		theFrame.probiemLabel15 = new JLabel();
		theFrame.probiemLabel16 = new JLabel();
		theFrame.probiemLabel17 = new JLabel();
		theFrame.probiemLabel18 = new JLabel();
		theFrame.probiemLabel19 = new JLabel();
		theFrame.probiemLabel20 = new JLabel();
		theFrame.probiemLabel21 = new JLabel();
		theFrame.probiemLabel22 = new JLabel();
		theFrame.probiemLabel23 = new JLabel();
		theFrame.probiemLabel24 = new JLabel();
		theFrame.probiemLabel25 = new JLabel();
		theFrame.probiemLabel26 = new JLabel();
		theFrame.probiemLabel27 = new JLabel();
		theFrame.probiemLabel29 = new JLabel();
		theFrame.panelForCpn1AB = new JPanel();
		theFrame.answerScrollPane = new JScrollPane();
		theFrame.problemAnswerArea = new JTextArea();
		theFrame.fontAreaPanel = new JPanel();
		theFrame.problemStatementScrollPane = new JScrollPane();
		theFrame.systemManualArea = new JTextPane();
		theFrame.sizeSmallerButton = new JButton();
		theFrame.sizeLargerButton = new JButton();
		theFrame.answerPanel = new JPanel();
		theFrame.problemManagerPanel = new JPanel();
		theFrame.codeViewPanel = new JPanel();
		theFrame.instructionPanel = new JPanel();
		theFrame.compilerErrorPanel = new JPanel();
		theFrame.commonErrorPanel = new JPanel();
		theFrame.personalFilePanel = new JPanel();
		theFrame.systemManualPanel = new JPanel();
		theFrame.exitPanel = new JPanel();
		// 0 is DO_NOTHING_ON_CLOSE. Closing the window therefore only reaches onWindowClosing,
		// where confirmLogout decides whether the program ends.
		theFrame.setDefaultCloseOperation(0);
		theFrame.setTitle("LOADING\u4e2d...");
		theFrame.setMinimumSize(new Dimension(1024, 768));
		theFrame.addWindowListener( new WindowAdapter()
		{
			public void windowClosing(WindowEvent evt) {
				CalMainFrame.this.onWindowClosing(evt);
			}
		});
		theFrame.systemInfoPanel.setMinimumSize(new Dimension(980, 600));
		theFrame.systemInfoPanel.addChangeListener( new ChangeListener()
		{
			public void stateChanged(ChangeEvent evt) {
			}
		});
		// Showing the answering-area tab runs onAnsweringAreaShown, which checks for a newer login
		// and sets m_inAnsweringArea.
		theFrame.panelForCpn1AB2.addComponentListener( new ComponentAdapter()
		{
			public void componentShown(ComponentEvent evt) {
				CalMainFrame.this.onAnsweringAreaShown(evt);
			}
		});
		theFrame.panelForCpn1AB2.setLayout(new GridLayout(1, 0));
		theFrame.problemPanel.setBackground(Color.white);
		theFrame.problemPanel.addComponentListener( new ComponentAdapter()
		{
			public void componentShown(ComponentEvent evt) {
				CalMainFrame.this.onProblemPageShown(evt);
			}
		});
		theFrame.problemPanel.setLayout(new GridBagLayout());
		// The scroll pane asks for no size of its own. Its width comes from the ipadx of 140 and
		// the weightx of 0.25 set in the grid constraints below.
		theFrame.problemLabelScrollPane.setMinimumSize(new Dimension(0, 0));
		theFrame.problemLabelScrollPane.setPreferredSize(new Dimension(0, 0));
		// Null layout: each label is placed only by setBounds, at x 10, 200 wide and 15 high, with
		// y = 10 + 20 × (N − 1). So probiemLabel1 sits at y 10, probiemLabel28 at 550 and
		// probiemLabel30 at 590. The preferred and maximum sizes set on the labels play no part in
		// this layout.
		theFrame.problemManagerContainer.setLayout(null);
		theFrame.probiemLabel30.setMaximumSize(new Dimension(35, 15));
		theFrame.probiemLabel30.setPreferredSize(new Dimension(35, 15));
		// Each label's mouse listener forwards the click to its own ProblemLabelMouseListenerN
		// method, which calls selectProblem with the zero-based slot.
		theFrame.probiemLabel30.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt) {
				CalMainFrame.this.ProblemLabelMouseListener30(evt);
			}
		});
		theFrame.problemManagerContainer.add(theFrame.probiemLabel30);
		theFrame.probiemLabel30.setBounds(10, 590, 200, 15);
		theFrame.probiemLabel28.setMaximumSize(new Dimension(35, 15));
		theFrame.probiemLabel28.setPreferredSize(new Dimension(35, 15));
		theFrame.probiemLabel28.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt) {
				CalMainFrame.this.ProblemLabelMouseListener28(evt);
			}
		});
		theFrame.problemManagerContainer.add(theFrame.probiemLabel28);
		theFrame.probiemLabel28.setBounds(10, 550, 200, 15);
		theFrame.probiemLabel1.setMaximumSize(new Dimension(35, 15));
		theFrame.probiemLabel1.setPreferredSize(new Dimension(35, 15));
		theFrame.probiemLabel1.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt) {
				CalMainFrame.this.ProblemLabelMouseListener1(evt);
			}
		});
		theFrame.problemManagerContainer.add(theFrame.probiemLabel1);
		theFrame.probiemLabel1.setBounds(10, 10, 200, 15);
		theFrame.probiemLabel2.setMaximumSize(new Dimension(35, 15));
		theFrame.probiemLabel2.setPreferredSize(new Dimension(35, 15));
		theFrame.probiemLabel2.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt) {
				CalMainFrame.this.ProblemLabelMouseListener2(evt);
			}
		});
		theFrame.problemManagerContainer.add(theFrame.probiemLabel2);
		theFrame.probiemLabel2.setBounds(10, 30, 200, 15);
		theFrame.probiemLabel3.setMaximumSize(new Dimension(35, 15));
		theFrame.probiemLabel3.setPreferredSize(new Dimension(35, 15));
		theFrame.probiemLabel3.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt) {
				CalMainFrame.this.ProblemLabelMouseListener3(evt);
			}
		});
		theFrame.problemManagerContainer.add(theFrame.probiemLabel3);
		theFrame.probiemLabel3.setBounds(10, 50, 200, 15);
		theFrame.probiemLabel4.setMaximumSize(new Dimension(35, 15));
		theFrame.probiemLabel4.setPreferredSize(new Dimension(35, 15));
		theFrame.probiemLabel4.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt) {
				CalMainFrame.this.ProblemLabelMouseListener4(evt);
			}
		});
		theFrame.problemManagerContainer.add(theFrame.probiemLabel4);
		theFrame.probiemLabel4.setBounds(10, 70, 200, 15);
		theFrame.probiemLabel5.setMaximumSize(new Dimension(35, 15));
		theFrame.probiemLabel5.setPreferredSize(new Dimension(35, 15));
		theFrame.probiemLabel5.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt) {
				CalMainFrame.this.ProblemLabelMouseListener5(evt);
			}
		});
		theFrame.problemManagerContainer.add(theFrame.probiemLabel5);
		theFrame.probiemLabel5.setBounds(10, 90, 200, 15);
		theFrame.probiemLabel6.setMaximumSize(new Dimension(35, 15));
		theFrame.probiemLabel6.setPreferredSize(new Dimension(35, 15));
		theFrame.probiemLabel6.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt) {
				CalMainFrame.this.ProblemLabelMouseListener6(evt);
			}
		});
		theFrame.problemManagerContainer.add(theFrame.probiemLabel6);
		theFrame.probiemLabel6.setBounds(10, 110, 200, 15);
		theFrame.probiemLabel7.setMaximumSize(new Dimension(35, 15));
		theFrame.probiemLabel7.setPreferredSize(new Dimension(35, 15));
		theFrame.probiemLabel7.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt) {
				CalMainFrame.this.ProblemLabelMouseListener7(evt);
			}
		});
		theFrame.problemManagerContainer.add(theFrame.probiemLabel7);
		theFrame.probiemLabel7.setBounds(10, 130, 200, 15);
		theFrame.probiemLabel8.setMaximumSize(new Dimension(35, 15));
		theFrame.probiemLabel8.setPreferredSize(new Dimension(35, 15));
		theFrame.probiemLabel8.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt) {
				CalMainFrame.this.ProblemLabelMouseListener8(evt);
			}
		});
		theFrame.problemManagerContainer.add(theFrame.probiemLabel8);
		theFrame.probiemLabel8.setBounds(10, 150, 200, 15);
		theFrame.probiemLabel9.setMaximumSize(new Dimension(35, 15));
		theFrame.probiemLabel9.setPreferredSize(new Dimension(35, 15));
		theFrame.probiemLabel9.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt) {
				CalMainFrame.this.ProblemLabelMouseListener9(evt);
			}
		});
		theFrame.problemManagerContainer.add(theFrame.probiemLabel9);
		theFrame.probiemLabel9.setBounds(10, 170, 200, 15);
		theFrame.probiemLabel10.setMaximumSize(new Dimension(35, 15));
		theFrame.probiemLabel10.setPreferredSize(new Dimension(35, 15));
		theFrame.probiemLabel10.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt) {
				CalMainFrame.this.ProblemLabelMouseListener10(evt);
			}
		});
		theFrame.problemManagerContainer.add(theFrame.probiemLabel10);
		theFrame.probiemLabel10.setBounds(10, 190, 200, 15);
		theFrame.probiemLabel11.setMaximumSize(new Dimension(35, 15));
		theFrame.probiemLabel11.setPreferredSize(new Dimension(35, 15));
		theFrame.probiemLabel11.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt) {
				CalMainFrame.this.ProblemLabelMouseListener11(evt);
			}
		});
		theFrame.problemManagerContainer.add(theFrame.probiemLabel11);
		theFrame.probiemLabel11.setBounds(10, 210, 200, 15);
		theFrame.probiemLabel12.setMaximumSize(new Dimension(35, 15));
		theFrame.probiemLabel12.setPreferredSize(new Dimension(35, 15));
		theFrame.probiemLabel12.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt) {
				CalMainFrame.this.ProblemLabelMouseListener12(evt);
			}
		});
		theFrame.problemManagerContainer.add(theFrame.probiemLabel12);
		theFrame.probiemLabel12.setBounds(10, 230, 200, 15);
		theFrame.probiemLabel13.setMaximumSize(new Dimension(35, 15));
		theFrame.probiemLabel13.setPreferredSize(new Dimension(35, 15));
		theFrame.probiemLabel13.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt) {
				CalMainFrame.this.ProblemLabelMouseListener13(evt);
			}
		});
		theFrame.problemManagerContainer.add(theFrame.probiemLabel13);
		theFrame.probiemLabel13.setBounds(10, 250, 200, 15);
		theFrame.probiemLabel14.setMaximumSize(new Dimension(35, 15));
		theFrame.probiemLabel14.setPreferredSize(new Dimension(35, 15));
		theFrame.probiemLabel14.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt) {
				CalMainFrame.this.ProblemLabelMouseListener14(evt);
			}
		});
		theFrame.problemManagerContainer.add(theFrame.probiemLabel14);
		theFrame.probiemLabel14.setBounds(10, 270, 200, 15);
		theFrame.probiemLabel15.setMaximumSize(new Dimension(35, 15));
		theFrame.probiemLabel15.setPreferredSize(new Dimension(35, 15));
		theFrame.probiemLabel15.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt) {
				CalMainFrame.this.ProblemLabelMouseListener15(evt);
			}
		});
		theFrame.problemManagerContainer.add(theFrame.probiemLabel15);
		theFrame.probiemLabel15.setBounds(10, 290, 200, 15);
		theFrame.probiemLabel16.setMaximumSize(new Dimension(35, 15));
		theFrame.probiemLabel16.setPreferredSize(new Dimension(35, 15));
		theFrame.probiemLabel16.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt) {
				CalMainFrame.this.ProblemLabelMouseListener16(evt);
			}
		});
		theFrame.problemManagerContainer.add(theFrame.probiemLabel16);
		theFrame.probiemLabel16.setBounds(10, 310, 200, 15);
		theFrame.probiemLabel17.setMaximumSize(new Dimension(35, 15));
		theFrame.probiemLabel17.setPreferredSize(new Dimension(35, 15));
		theFrame.probiemLabel17.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt) {
				CalMainFrame.this.ProblemLabelMouseListener17(evt);
			}
		});
		theFrame.problemManagerContainer.add(theFrame.probiemLabel17);
		theFrame.probiemLabel17.setBounds(10, 330, 200, 15);
		theFrame.probiemLabel18.setMaximumSize(new Dimension(35, 15));
		theFrame.probiemLabel18.setPreferredSize(new Dimension(35, 15));
		theFrame.probiemLabel18.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt) {
				CalMainFrame.this.ProblemLabelMouseListener18(evt);
			}
		});
		theFrame.problemManagerContainer.add(theFrame.probiemLabel18);
		theFrame.probiemLabel18.setBounds(10, 350, 200, 15);
		theFrame.probiemLabel19.setMaximumSize(new Dimension(35, 15));
		theFrame.probiemLabel19.setPreferredSize(new Dimension(35, 15));
		theFrame.probiemLabel19.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt) {
				CalMainFrame.this.ProblemLabelMouseListener19(evt);
			}
		});
		theFrame.problemManagerContainer.add(theFrame.probiemLabel19);
		theFrame.probiemLabel19.setBounds(10, 370, 200, 15);
		theFrame.probiemLabel20.setMaximumSize(new Dimension(35, 15));
		theFrame.probiemLabel20.setPreferredSize(new Dimension(35, 15));
		theFrame.probiemLabel20.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt) {
				CalMainFrame.this.ProblemLabelMouseListener20(evt);
			}
		});
		theFrame.problemManagerContainer.add(theFrame.probiemLabel20);
		theFrame.probiemLabel20.setBounds(10, 390, 200, 15);
		theFrame.probiemLabel21.setMaximumSize(new Dimension(35, 15));
		theFrame.probiemLabel21.setPreferredSize(new Dimension(35, 15));
		theFrame.probiemLabel21.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt) {
				CalMainFrame.this.ProblemLabelMouseListener21(evt);
			}
		});
		theFrame.problemManagerContainer.add(theFrame.probiemLabel21);
		theFrame.probiemLabel21.setBounds(10, 410, 200, 15);
		theFrame.probiemLabel22.setMaximumSize(new Dimension(35, 15));
		theFrame.probiemLabel22.setPreferredSize(new Dimension(35, 15));
		theFrame.probiemLabel22.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt) {
				CalMainFrame.this.ProblemLabelMouseListener22(evt);
			}
		});
		theFrame.problemManagerContainer.add(theFrame.probiemLabel22);
		theFrame.probiemLabel22.setBounds(10, 430, 200, 15);
		theFrame.probiemLabel23.setMaximumSize(new Dimension(35, 15));
		theFrame.probiemLabel23.setPreferredSize(new Dimension(35, 15));
		theFrame.probiemLabel23.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt) {
				CalMainFrame.this.ProblemLabelMouseListener23(evt);
			}
		});
		theFrame.problemManagerContainer.add(theFrame.probiemLabel23);
		theFrame.probiemLabel23.setBounds(10, 450, 200, 15);
		theFrame.probiemLabel24.setMaximumSize(new Dimension(35, 15));
		theFrame.probiemLabel24.setPreferredSize(new Dimension(35, 15));
		theFrame.probiemLabel24.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt) {
				CalMainFrame.this.ProblemLabelMouseListener24(evt);
			}
		});
		theFrame.problemManagerContainer.add(theFrame.probiemLabel24);
		theFrame.probiemLabel24.setBounds(10, 470, 200, 15);
		theFrame.probiemLabel25.setMaximumSize(new Dimension(35, 15));
		theFrame.probiemLabel25.setPreferredSize(new Dimension(35, 15));
		theFrame.probiemLabel25.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt) {
				CalMainFrame.this.ProblemLabelMouseListener25(evt);
			}
		});
		theFrame.problemManagerContainer.add(theFrame.probiemLabel25);
		theFrame.probiemLabel25.setBounds(10, 490, 200, 15);
		theFrame.probiemLabel26.setMaximumSize(new Dimension(35, 15));
		theFrame.probiemLabel26.setPreferredSize(new Dimension(35, 15));
		theFrame.probiemLabel26.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt) {
				CalMainFrame.this.ProblemLabelMouseListener26(evt);
			}
		});
		theFrame.problemManagerContainer.add(theFrame.probiemLabel26);
		theFrame.probiemLabel26.setBounds(10, 510, 200, 15);
		theFrame.probiemLabel27.setMaximumSize(new Dimension(35, 15));
		theFrame.probiemLabel27.setPreferredSize(new Dimension(35, 15));
		theFrame.probiemLabel27.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt) {
				CalMainFrame.this.ProblemLabelMouseListener27(evt);
			}
		});
		theFrame.problemManagerContainer.add(theFrame.probiemLabel27);
		theFrame.probiemLabel27.setBounds(10, 530, 200, 15);
		theFrame.probiemLabel29.setMaximumSize(new Dimension(35, 15));
		theFrame.probiemLabel29.setPreferredSize(new Dimension(35, 15));
		theFrame.probiemLabel29.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt) {
				CalMainFrame.this.ProblemLabelMouseListener29(evt);
			}
		});
		theFrame.problemManagerContainer.add(theFrame.probiemLabel29);
		theFrame.probiemLabel29.setBounds(10, 570, 200, 15);
		// The label container becomes the scroll pane's view, so labels below the visible height
		// can be scrolled to.
		theFrame.problemLabelScrollPane.setViewportView(theFrame.problemManagerContainer);
		GridBagConstraints gridBagConstraints;
		(gridBagConstraints = new GridBagConstraints()).gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = 1;
		gridBagConstraints.ipadx = 140;
		gridBagConstraints.weightx = 0.25;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		theFrame.problemPanel.add(theFrame.problemLabelScrollPane, gridBagConstraints);
		theFrame.panelForCpn1AB.setPreferredSize(new Dimension(520, 200));
		theFrame.panelForCpn1AB.setLayout(new GridBagLayout());
		// The statement area starts read-only. After login the constructor sets it read-only
		// again, makes it focusable, greys its background and turns off dragging.
		theFrame.problemAnswerArea.setEditable(false);
		theFrame.problemAnswerArea.setFont(new Font("DialogInput", 0, 12));
		theFrame.problemAnswerArea.setWrapStyleWord(true);
		theFrame.problemAnswerArea.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(0, Color.white, new Color(178, 178, 178)), "\u984c\u76ee"));
		theFrame.problemAnswerArea.setMaximumSize(new Dimension(2147483, 2147483));
		// Key presses in the statement area go to TextAreaKeys.handleKeyPress through
		// onProblemAnswerAreaKeyPressed.
		theFrame.problemAnswerArea.addKeyListener( new KeyAdapter()
		{
			public void keyPressed(KeyEvent evt) {
				CalMainFrame.this.onProblemAnswerAreaKeyPressed(evt);
			}
		});
		theFrame.answerScrollPane.setViewportView(theFrame.problemAnswerArea);
		GridBagConstraints gridBagConstraints2;
		(gridBagConstraints2 = new GridBagConstraints()).gridx = 0;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.fill = 1;
		gridBagConstraints2.weightx = 1.0;
		gridBagConstraints2.weighty = 0.88;
		theFrame.panelForCpn1AB.add(theFrame.answerScrollPane, gridBagConstraints2);
		theFrame.fontAreaPanel.setPreferredSize(new Dimension(1130, 95));
		theFrame.fontAreaPanel.setLayout(new BorderLayout());
		// Gray, read-only text pane with fixed help text, shown in the strip under the statement.
		theFrame.systemManualArea.setBackground(Color.gray);
		theFrame.systemManualArea.setEditable(false);
		theFrame.systemManualArea.setText("\u7b54\u984c\u5340\u64cd\u4f5c\u8aaa\u660e\uff1a\uff08\u66f4\u8a73\u7d30\u7684\u64cd\u4f5c\u8aaa\u660e\u8acb\u5230\"\u7cfb\u7d71\u64cd\u4f5c\u8aaa\u660e\"\u89c0\u770b\uff09\n\u25ce\u672c\u7cfb\u7d71\u4e2d\uff0c\u7b54\u984c\u7684\u6d41\u7a0b\u5c31\u662f\uff1a\u5148\u5728\"\u984c\u76ee\u9801\"\u9078\u64c7\u8981\u4f5c\u7b54\u7684\u984c\u76ee\u2192\u8a73\u7d30\u95b1\u8b80\u984c\u76ee\u2192\u7136\u5f8c\u5230\"\u4f5c\u7b54\u9801\"\u5beb\u4e0b\u7b54\u6848\uff0c\u82e5\u7b54\u932f\u5c31\u8981\u7e7c\u7e8c\u7b54\uff0c\u76f4\u5230\u7b54\u5c0d\u70ba\u6b62\uff0c\u4f46\u67d0\u4e9b\u984c\u76ee\u4f8b\u5916\u2192\u7b54\u5c0d\u5f8c\u5247\u8df3\u56de\"\u984c\u76ee\u9801\"\uff0c\u7e7c\u7e8c\u4f5c\u7b54\u5176\u4ed6\u7684\u984c\u76ee\uff0c\u76f4\u5230\u5b8c\u6210\u672c\u9031\u7684\u9032\u5ea6\u3002\n\u25ce\u5728\u984c\u76ee\u9801\u7684\u53f3\u65b9\u662f\u672c\u9031\u7684\u984c\u76ee\u6e05\u55ae\uff0c\u6703\u5217\u51fa\u672c\u9031\u6240\u6709\u7684\u984c\u76ee\u3002(\u4e0d\u4e00\u5b9a\u6bcf\u984c\u90fd\u8981\u505a\uff0c\u6bcf\u9031\u4e0d\u4e00\u6a23) \n\u4f60\u5fc5\u9808\u505a\u5b8c\u6240\u6709\"\u7c97\u9ad4\u5b57\"\u7684\u984c\u76ee\uff01\n\u7c97\u9ed1\u5b57\u7684\u984c\u76ee\u662f\u9084\u6c92\u505a\u5b8c\u800c\u4e14\u76ee\u524d\u53ef\u4ee5\u505a\u7684\uff0c\u5df2\u7d93\u7b54\u5c0d\u7684\u984c\u76ee\u6703\u8b8a\u6210\u7c97\u7d05\u5b57\u3002\n\u7d30\u9ed1\u5b57\u662f\u4f60\u76ee\u524d\u7121\u6cd5\u4f5c\u7b54\u7684\u984c\u76ee\uff0c\u82e5\u4ed6\u6c92\u6709\u8b8a\u7c97\u9ed1\u5b57\uff0c\u5247\u4e0d\u7528\u7406\u5b83\uff1b\u82e5\u5b83\u6709\u8b8a\u7c97\u9ed1\u5b57\uff0c\u5247\u5fc5\u9808\u4f5c\u7b54\u3002 ");
		theFrame.problemStatementScrollPane.setViewportView(theFrame.systemManualArea);
		theFrame.fontAreaPanel.add(theFrame.problemStatementScrollPane, "Center");
		theFrame.sizeSmallerButton.setText("\u6e1b\u5c11\u5b57\u9ad4\u5927\u5c0f");
		theFrame.sizeSmallerButton.addActionListener( new ActionListener()
		{
			public void actionPerformed(ActionEvent evt) {
				CalMainFrame.this.onSizeSmallerButtonPressed(evt);
			}
		});
		// "Last" is BorderLayout.PAGE_END and "First" is PAGE_START, so the smaller-font button
		// sits below the help text and the larger-font button above it.
		theFrame.fontAreaPanel.add(theFrame.sizeSmallerButton, "Last");
		theFrame.sizeLargerButton.setText("\u589e\u52a0\u5b57\u9ad4\u5927\u5c0f");
		theFrame.sizeLargerButton.addActionListener( new ActionListener()
		{
			public void actionPerformed(ActionEvent evt) {
				CalMainFrame.this.onSizeLargerButtonPressed(evt);
			}
		});
		theFrame.fontAreaPanel.add(theFrame.sizeLargerButton, "First");
		GridBagConstraints gridBagConstraints3;
		(gridBagConstraints3 = new GridBagConstraints()).gridx = 0;
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.fill = 1;
		gridBagConstraints3.weightx = 1.0;
		gridBagConstraints3.weighty = 0.12;
		theFrame.panelForCpn1AB.add(theFrame.fontAreaPanel, gridBagConstraints3);
		GridBagConstraints gridBagConstraints4;
		(gridBagConstraints4 = new GridBagConstraints()).gridx = 0;
		gridBagConstraints4.gridy = 0;
		gridBagConstraints4.fill = 1;
		gridBagConstraints4.weightx = 0.75;
		gridBagConstraints4.weighty = 1.0;
		theFrame.problemPanel.add(theFrame.panelForCpn1AB, gridBagConstraints4);
		// problemPanel is tab 0 and answerPanel is tab 1 of the inner pane. Code sends the user
		// back to the problem page by selecting problemPanel.
		theFrame.problemJtabbedPane.addTab("\u984c\u76ee\u9801", theFrame.problemPanel);
		// All loading for the answer page happens in onAnswerPanelShown each time this tab becomes
		// visible.
		theFrame.answerPanel.addComponentListener( new ComponentAdapter()
		{
			public void componentShown(ComponentEvent evt) {
				CalMainFrame.this.onAnswerPanelShown(evt);
			}
		});
		theFrame.answerPanel.setLayout(new BorderLayout());
		theFrame.problemJtabbedPane.addTab("\u4f5c\u7b54\u9801", theFrame.answerPanel);
		theFrame.panelForCpn1AB2.add(theFrame.problemJtabbedPane);
		// The answering area is the first tab added, so it is the tab selected when the window
		// opens.
		theFrame.systemInfoPanel.addTab("\u7b54\u984c\u5340", theFrame.panelForCpn1AB2);
		// Every tab below gets a componentShown listener. Its handler builds the tab's content on
		// first display, and most handlers also check for a newer login.
		theFrame.problemManagerPanel.addComponentListener( new ComponentAdapter()
		{
			public void componentShown(ComponentEvent evt) {
				CalMainFrame.this.onFolderManagementPaneShown(evt);
			}
		});
		theFrame.problemManagerPanel.setLayout(new BorderLayout());
		theFrame.systemInfoPanel.addTab("\u984c\u76ee\u7e3d\u7ba1", theFrame.problemManagerPanel);
		theFrame.codeViewPanel.addComponentListener( new ComponentAdapter()
		{
			public void componentShown(ComponentEvent evt) {
				CalMainFrame.this.OnProgramControlPanelShownListener(evt);
			}
		});
		theFrame.codeViewPanel.setLayout(new BorderLayout());
		theFrame.systemInfoPanel.addTab("\u770b\u7a0b\u5f0f", theFrame.codeViewPanel);
		theFrame.instructionPanel.addComponentListener( new ComponentAdapter()
		{
			public void componentShown(ComponentEvent evt) {
				CalMainFrame.this.onInstructionPaneShown(evt);
			}
		});
		theFrame.instructionPanel.setLayout(new BorderLayout());
		theFrame.systemInfoPanel.addTab("\u6307\u4ee4\u8aaa\u660e", theFrame.instructionPanel);
		theFrame.compilerErrorPanel.addComponentListener( new ComponentAdapter()
		{
			public void componentShown(ComponentEvent evt) {
				CalMainFrame.this.onCompilerErrorPaneShown(evt);
			}
		});
		theFrame.compilerErrorPanel.setLayout(new BorderLayout());
		theFrame.systemInfoPanel.addTab("\u7de8\u8b6f\u932f\u8aa4\u8a0a\u606f\u8aaa\u660e", theFrame.compilerErrorPanel);
		theFrame.commonErrorPanel.addComponentListener( new ComponentAdapter()
		{
			public void componentShown(ComponentEvent evt) {
				CalMainFrame.this.oncommonErrorPaneShown(evt);
			}
		});
		theFrame.commonErrorPanel.setLayout(new BorderLayout());
		theFrame.systemInfoPanel.addTab("\u5e38\u898b\u554f\u984c", theFrame.commonErrorPanel);
		theFrame.personalFilePanel.addComponentListener( new ComponentAdapter()
		{
			public void componentShown(ComponentEvent evt) {
				CalMainFrame.this.onPersonalFilePaneShown(evt);
			}
		});
		theFrame.personalFilePanel.setLayout(new BorderLayout());
		theFrame.systemInfoPanel.addTab("\u500b\u4eba\u6a94\u6848", theFrame.personalFilePanel);
		theFrame.systemManualPanel.addComponentListener( new ComponentAdapter()
		{
			public void componentShown(ComponentEvent evt) {
				CalMainFrame.this.onSystemManualPaneShown(evt);
			}
		});
		theFrame.systemManualPanel.setLayout(new BorderLayout());
		theFrame.systemInfoPanel.addTab("\u7cfb\u7d71\u64cd\u4f5c\u8aaa\u660e", theFrame.systemManualPanel);
		theFrame.exitPanel.addComponentListener( new ComponentAdapter()
		{
			public void componentShown(ComponentEvent evt) {
				CalMainFrame.this.onExitPaneShown(evt);
			}
		});
		// The logout tab holds only an empty gap with preferred size 975 by 577. Selecting the tab
		// runs onExitPaneShown, which asks about logging out.
		GroupLayout layout = new GroupLayout(theFrame.exitPanel);
		theFrame.exitPanel.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(0, 975, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(0, 577, Short.MAX_VALUE)
		);
		theFrame.systemInfoPanel.addTab("\u767b\u51fa", theFrame.exitPanel);
		theFrame.getContentPane().add(theFrame.systemInfoPanel, "Center");
		// pack sizes the frame from its components and the 1024 by 768 minimum;
		// setLocationRelativeTo(null) then centres it on the screen.
		theFrame.pack();
		setLocationRelativeTo(null);
		CalMainFrame theFrame2 = this;
		// Matches the 12-point DialogInput font already given to problemAnswerArea.
		fontSize = 12;
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			TextAreaKeys.clearClipboard();
			// Passes this frame to DB.setListener before the first query of the login sequence.
			DB.setListener(theFrame2);
			theFrame2.m_lerner.userName = Login.getUserId();
			// displayName is a separate copy of the login ID. A special-mode user may later
			// replace userName, while displayName still holds the ID that logged in.
			theFrame2.m_lerner.displayName = new String(theFrame2.m_lerner.userName);
			theFrame2.m_lerner.remark = Login.getSavedPassword();
			String sql = "SELECT top 1 * FROM MagicNumber";
			// Reads the LoginNumber column from the MagicNumber row. If there is no row, the
			// thrown exception ends login through the outer catch.
			QueryResult queryResult = DB.executeQuery("SELECT-top-1-*-FROM-MagicNumber-01");
			if (!queryResult.next())
			{
				throw new Exception("No tuple in MagicNumber[] !");
			}
			theFrame2.m_lerner.indexB = queryResult.getInt("LoginNumber");
			theFrame2.m_confirmedValid = true;
			DB.closeResult(queryResult);
			// Next login number, wrapping from Integer.MAX_VALUE to 1 instead of overflowing. For
			// example, if 41 is read, 42 is written back, and this session keeps 41 in indexB.
			int number = theFrame2.m_lerner.indexB == Integer.MAX_VALUE ? 1 : theFrame2.m_lerner.indexB + 1;
			DB.executeUpdate("UPDATE-MagicNumber-01/*/*/*/LoginNumber/*/*/*/" + number);
			// At this point displayName and userName hold the same string, so either choice keys
			// the account that logged in.
			String loginID = DB.isSpecialMode() ? theFrame2.m_lerner.displayName : theFrame2.m_lerner.userName;
			// Passes indexB with the LoginNumber key for this account's LearnerGeneral row.
			// hasNewLogin later reads LoginNumber for this ID and treats any other value as a
			// newer login.
			DB.executeUpdate("UPDATE-LearnerGeneral-06/*/*/*/LoginNumber/*/*/*/" + theFrame2.m_lerner.indexB + "/*/*/*/LearnerID/*/*/*/" + loginID);
			new StringBuilder().append("INSERT INTO LearnerLoginLogout ( LearnerID, LoginMagicNumber, LoginDateTime ) VALUES ( '").append(theFrame2.m_lerner.displayName).append("', ").append(theFrame2.m_lerner.indexB).append(", getdate() ").append(" ) ").toString();
			DB.executeUpdate("INSERT-INTO-LearnerLoginLogout-02/*/*/*/LearnerID/*/*/*/" + theFrame2.m_lerner.displayName + "/*/*/*/LoginMagicNumber/*/*/*/" + theFrame2.m_lerner.indexB);
			// Nothing is selected or loaded yet: -2 is the "no PID" value and -1 the "no label"
			// value that later checks test for.
			theFrame2.m_selectedPID = -2;
			theFrame2.m_currentPID = -2;
			theFrame2.m_selectedProblemType = null;
			theFrame2.m_indexOfLabel = -1;
			theFrame2.m_inAnsweringArea = true;
			theFrame2.m_onAnswerPage = false;
			DB.setLearner(theFrame2.m_lerner);
			theFrame2.m_serverURL = DB.getServerUrl();
			if (theFrame2.m_serverURL.substring(0, 3).compareToIgnoreCase("http") != 0)
			{
				theFrame2.m_serverURL = DB.getServerUrl();
			}
			theFrame2.setTitle("PL-PAL ( " + theFrame2.m_lerner.userName + " )");
			theFrame2.m_answerSaved = true;
			theFrame2.m_alreadyLoggedOut = false;
			final String userName_ = theFrame2.m_lerner.userName;
			int classification = -1;
			// Maps the Authorization classification text, ignoring case, to codes 0 to 7: Class,
			// ClassOpen, GraderN, GraderS, the two family classifications, Tester and su. Any
			// other text shows a message, logs out and exits.
			sql = "SELECT Classification FROM [Authorization] WHERE LearnerID = '" + userName_ + "'";
			QueryResult queryResult2 = DB.executeQuery("SELECT-Classification-FROM-[Authorization]-WHERE-01/*/*/*/LearnerID/*/*/*/" + userName_);
			if (!queryResult2.next())
			{
				throw new Exception("No learner with the given login ID : " + userName_ + " in DB.");
			}
			String classification_2;
			if ((classification_2 = queryResult2.getString("Classification")).equalsIgnoreCase("Class"))
			{
				classification = 0;
			}
			else if (classification_2.equalsIgnoreCase("ClassOpen"))
			{
				classification = 1;
			}
			else if (classification_2.equalsIgnoreCase("GraderN"))
			{
				classification = 2;
			}
			else if (classification_2.equalsIgnoreCase("GraderS"))
			{
				classification = 3;
			}
			else if (classification_2.equalsIgnoreCase("LinFamily"))
			{
				classification = 4;
			}
			else if (classification_2.equalsIgnoreCase("LinFamilyOpen"))
			{
				classification = 5;
			}
			else if (classification_2.equalsIgnoreCase("Tester"))
			{
				classification = 6;
			}
			else if (classification_2.equalsIgnoreCase("su"))
			{
				classification = 7;
			}
			else
			{
				JOptionPane.showMessageDialog(theFrame2, "Sorry.  Your classification is '" + classification_2 + "'. Please contact TA.", "Classification Error", 0);
				theFrame2.logout();
				System.exit(0);
			}
			DB.closeResult(queryResult2);
			// The code is passed to DB.setMode. Several branches below then depend on
			// DB.isSpecialMode().
			DB.setMode(classification);
			if (DB.isSpecialMode())
			{
				// In special mode the user types the learner ID to work as. Only userName changes;
				// displayName keeps the login ID for login records, logout records and
				// hasNewLogin.
				theFrame2.m_lerner.userName = JOptionPane.showInputDialog("Hello, Super-user!  Please enter the LearnerID you want to to work with.\n", theFrame2.m_lerner.userName);
			}
			sql = "SELECT * FROM LearnerGeneral WHERE LearnerID = '" + theFrame2.m_lerner.userName + "'";
			// Reads the LearnerGeneral row for the possibly replaced userName. ImportantObserve
			// becomes m_lerner.enabled, which picks A or B answer panels everywhere, and a null
			// Nickname falls back to userName.
			QueryResult queryResult3 = DB.executeQuery("SELECT-*-FROM-LearnerGeneral-WHERE-01/*/*/*/LearnerID/*/*/*/" + theFrame2.m_lerner.userName);
			if (!queryResult3.next())
			{
				throw new Exception("Impossible! No learner with the login ID : " + theFrame2.m_lerner.userName + " in DB.");
			}
			theFrame2.m_lerner.enabled = queryResult3.getBoolean("ImportantObserve");
			String nickname;
			if ((nickname = queryResult3.getString("Nickname")) != null)
			{
				theFrame2.m_lerner.note = nickname;
			}
			else
			{
				theFrame2.m_lerner.note = theFrame2.m_lerner.userName;
			}
			theFrame2.m_lerner.levelA = queryResult3.getInt("BatchTestNo");
			theFrame2.m_lerner.levelB = queryResult3.getInt("BatchTestGroupID");
			theFrame2.m_lerner.levelC = queryResult3.getInt("LearnerTarget");
			String classification_3;
			// Maps this row's Classification the same way into indexA. There is no else branch, so
			// text that matches none of them leaves indexA unchanged.
			if ((classification_3 = queryResult3.getString("Classification")).equalsIgnoreCase("Class"))
			{
				theFrame2.m_lerner.indexA = 0;
			}
			else if (classification_3.equalsIgnoreCase("ClassOpen"))
			{
				theFrame2.m_lerner.indexA = 1;
			}
			else if (classification_3.equalsIgnoreCase("GraderN"))
			{
				theFrame2.m_lerner.indexA = 2;
			}
			else if (classification_3.equalsIgnoreCase("GraderS"))
			{
				theFrame2.m_lerner.indexA = 3;
			}
			else if (classification_3.equalsIgnoreCase("LinFamily"))
			{
				theFrame2.m_lerner.indexA = 4;
			}
			else if (classification_3.equalsIgnoreCase("LinFamilyOpen"))
			{
				theFrame2.m_lerner.indexA = 5;
			}
			else if (classification_3.equalsIgnoreCase("Tester"))
			{
				theFrame2.m_lerner.indexA = 6;
			}
			else if (classification_3.equalsIgnoreCase("su"))
			{
				theFrame2.m_lerner.indexA = 7;
			}
			theFrame2.m_lerner.count = queryResult3.getInt("AssignmentNumber");
			// folderPrefix throws for a code it does not handle, which ends login through the
			// outer catch.
			theFrame2.m_lerner.token = folderPrefix(theFrame2.m_lerner.indexA, theFrame2.m_lerner.count);
			theFrame2.m_lerner.dirty = queryResult3.getBoolean("TakingThisCourse");
			queryResult3.getBoolean("StatusSpecial");
			DB.closeResult(queryResult3);
			sql = "SELECT * FROM [Authorization] WHERE LearnerID = '" + theFrame2.m_lerner.userName + "'";
			// The Authorization row is read again, this time matched case-sensitively. Its
			// classification overwrites indexA, and its AssignmentNumber overwrites count and
			// token, so the Authorization values are the ones that hold after login.
			QueryResult queryResult4 = DB.executeQuery("SELECT-*-FROM-[Authorization]-WHERE-01/*/*/*/LearnerID/*/*/*/" + theFrame2.m_lerner.userName);
			if (!queryResult4.next())
			{
				throw new Exception("Impossible! No learner with the login ID : " + theFrame2.m_lerner.userName + " in DB.");
			}
			String classification_4;
			if ((classification_4 = queryResult4.getString("Classification")).equals("Class"))
			{
				theFrame2.m_lerner.indexA = 0;
			}
			else if (classification_4.equals("ClassOpen"))
			{
				theFrame2.m_lerner.indexA = 1;
			}
			else if (classification_4.equals("GraderN"))
			{
				theFrame2.m_lerner.indexA = 2;
			}
			else if (classification_4.equals("GraderS"))
			{
				theFrame2.m_lerner.indexA = 3;
			}
			else if (classification_4.equals("LinFamily"))
			{
				theFrame2.m_lerner.indexA = 4;
			}
			else if (classification_4.equals("LinFamilyOpen"))
			{
				theFrame2.m_lerner.indexA = 5;
			}
			else if (classification_4.equals("Tester"))
			{
				theFrame2.m_lerner.indexA = 6;
			}
			else if (classification_4.equals("su"))
			{
				theFrame2.m_lerner.indexA = 7;
			}
			else
			{
				JOptionPane.showMessageDialog(theFrame2, "Sorry.  Your classification is '" + classification_4 + "'. Please contact TA.", "Classification Error", 0);
				theFrame2.logout();
				System.exit(0);
			}
			theFrame2.m_lerner.count = queryResult4.getInt("AssignmentNumber");
			theFrame2.m_lerner.token = folderPrefix(theFrame2.m_lerner.indexA, theFrame2.m_lerner.count);
			DB.closeResult(queryResult4);
			sql = "UPDATE LearnerGeneral SET IsOnLine = 1, LoginTime = getdate() WHERE LearnerID = '" + theFrame2.m_lerner.displayName + "'";
			// Passes the key for the LearnerGeneral row of displayName, the account that logged
			// in, not the learner chosen in special mode.
			DB.executeUpdate("UPDATE-LearnerGeneral-05/*/*/*/LearnerID/*/*/*/" + theFrame2.m_lerner.displayName);
			final ParseOptions ref = theFrame2.m_currentPhase;
			final String forWhom = theFrame2.m_lerner.token;
			sql = "SELECT * FROM CurrentPhase WHERE ForWhom = '" + forWhom + "'";
			// The phase row is selected by token. For example, classification 0 with
			// AssignmentNumber 3 gives ForWhom 'class3'. If no row matches, m_currentPhase keeps
			// its initial values.
			QueryResult queryResult5 = DB.executeQuery("SELECT-*-FROM-CurrentPhase-WHERE-01/*/*/*/ForWhom/*/*/*/" + forWhom);
			if (queryResult5.next())
			{
				ref.index = queryResult5.getInt("WeekNo");
				ref.verbose = queryResult5.getBoolean("IsOpen");
				ref.strict = queryResult5.getBoolean("IsRetention");
				ref.showWarnings = queryResult5.getBoolean("IsBatch");
				// errorLimit encodes the phase kind: 101 when IsRetention is false, 202 when
				// IsRetention and IsBatch are both true, and 303 when IsRetention is true but
				// IsBatch is false. Statement display, answer-page access and progress checks all
				// branch on these three values.
				ref.errorLimit = (ref.strict ? (ref.showWarnings ? 202 : 303) : 101);
				ref.level = queryResult5.getInt("ForBatchTestNo");
				ref.mode = queryResult5.getInt("NumOfProblems");
				ref.visible = queryResult5.getBoolean("PerformStyleCheck");
				ref.editable = queryResult5.getBoolean("AddSolutionToFolder");
				ref.label = queryResult5.getString("ChoiceOfLanguage");
			}
			DB.closeResult(queryResult5);
			// The phase is passed to DB.setPhase; calledByAnswerBlockForKeyPressed and
			// submitAnswer later read it back through DB.getPhase.
			DB.setPhase(theFrame2.m_currentPhase);
			final String productName = "PAL";
			final String tablePVersion;
			// getVersion reads the Version column of VersionOfCAL. If it differs from
			// DB.getVersion(), the program shows a message, logs out and exits before any progress
			// is loaded.
			if (!(tablePVersion = getVersion()).equals(DB.getVersion()))
			{
				JOptionPane.showMessageDialog(theFrame2, "The version number of this " + productName + " : " + DB.getVersion() + " is wrong.\n" + "The most recent " + productName + " version number is : " + tablePVersion + ".\n" + "Please download the most recent version of " + productName + " and use it.\n");
				theFrame2.logout();
				System.exit(0);
				return;
			}
			// A phase other than 101 admits only learners with TakingThisCourse set
			// (m_lerner.dirty); anyone else is logged out.
			if (theFrame2.m_currentPhase.errorLimit != 101 && !theFrame2.m_lerner.dirty)
			{
				JOptionPane.showMessageDialog(theFrame2, "Sorry, retention tests are now in progress.\nPlease come back during the training hours.\nNormally, CAL training starts from Sunday evening at 11 pm and lasts until Friday evening at 9 pm.");
				theFrame2.logout();
				System.exit(0);
				return;
			}
			int theSelectedPhaseID_;
			// The phase prompt appears only for a special-mode user or a learner with indexA 3, 6
			// or 7, and only when displayName equals userName, that is, no other learner was
			// chosen. parsePhaseId returns the current index on cancel or non-numeric input, so
			// the Phase table is read only when a different number is typed.
			if ((DB.isSpecialMode() || theFrame2.m_lerner.indexA == 3 || theFrame2.m_lerner.indexA == 7 || theFrame2.m_lerner.indexA == 6) && theFrame2.m_lerner.displayName.equalsIgnoreCase(theFrame2.m_lerner.userName) && (theSelectedPhaseID_ = parsePhaseId(JOptionPane.showInputDialog("Enter the PhaseID (WeekNo) to work with.  \nDefault PhaseID (WeekNo) : " + theFrame2.m_currentPhase.index + ".\n('10N0' means Week-N)", Integer.toString(theFrame2.m_currentPhase.index)), theFrame2.m_currentPhase.index)) != theFrame2.m_currentPhase.index)
			{
				sql = "SELECT top 1 * FROM Phase WHERE PhaseID = " + theSelectedPhaseID_;
				QueryResult queryResult6 = DB.executeQuery("SELECT-top-1-*-FROM-Phase-WHERE-01/*/*/*/PhaseID/*/*/*/" + theSelectedPhaseID_);
				if (!queryResult6.next())
				{
					throw new Exception("There is no tuple in Phase[] with the PhaseID : " + theSelectedPhaseID_);
				}
				theFrame2.m_currentPhase.index = queryResult6.getInt("PhaseID");
				// An overridden phase starts closed (verbose false). The check below opens it
				// again for every user except indexA 0 and 4 outside special mode.
				theFrame2.m_currentPhase.verbose = false;
				theFrame2.m_currentPhase.strict = queryResult6.getBoolean("IsRetention");
				theFrame2.m_currentPhase.showWarnings = queryResult6.getBoolean("IsBatch");
				theFrame2.m_currentPhase.errorLimit = (theFrame2.m_currentPhase.strict ? (theFrame2.m_currentPhase.showWarnings ? 202 : 303) : 101);
				theFrame2.m_currentPhase.level = queryResult6.getInt("ForBatchTestNo");
				theFrame2.m_currentPhase.mode = queryResult6.getInt("NumOfProblems");
				theFrame2.m_currentPhase.label = queryResult6.getString("ChoiceOfLanguage");
				DB.closeResult(queryResult6);
			}
			// verbose is forced true in special mode and for every indexA other than 0 and 4. So
			// only codes 0 and 4 depend on the phase's IsOpen flag, and a closed phase ends the
			// program for them just below.
			if (DB.isSpecialMode() || theFrame2.m_lerner.indexA != 0 && theFrame2.m_lerner.indexA != 4)
			{
				theFrame2.m_currentPhase.verbose = true;
			}
			if (!theFrame2.m_currentPhase.verbose)
			{
				JOptionPane.showMessageDialog(theFrame2, "PL-CAL\u76ee\u524d\u6b63\u5728\u70ba\u8d70\u4e0b\u4e00\u6bb5\u8def\u505a\u6e96\u5099\u3002\n\u7bc4\u4f8b\u8cc7\u5de5\u5168\u9ad4\u5e2b\u751f\u611f\u8b1d\u60a8\u7684\u652f\u6301\u8207\u611b\u8b77\uff01\n");
				theFrame2.logout();
				System.exit(0);
				return;
			}
			// checkProgress must run after m_lerner and m_currentPhase are settled, because every
			// progress row it reads or deletes is keyed by userName and index. It also fills the
			// labels and selects a first problem.
			theFrame2.checkProgress();
			// In a 202 phase, a learner taking the course gets a cyan background in batch group 11
			// and magenta in group 12. onProblemPageShown and onAnswerPanelShown set the same
			// colour on panelForCpn1AB again.
			if (theFrame2.m_currentPhase.errorLimit == 202 && theFrame2.m_lerner.dirty)
			{
				if (theFrame2.m_lerner.levelB == 11)
				{
					theFrame2.setBackground(Color.CYAN);
					theFrame2.systemInfoPanel.setBackground(Color.CYAN);
					theFrame2.panelForCpn1AB.setBackground(Color.CYAN);
				}
				else if (theFrame2.m_lerner.levelB == 12)
				{
					theFrame2.setBackground(Color.MAGENTA);
					theFrame2.systemInfoPanel.setBackground(Color.MAGENTA);
					theFrame2.panelForCpn1AB.setBackground(Color.MAGENTA);
				}
			}
			// The window becomes visible only after every login and progress step succeeds. A
			// failure before this point leaves the frame hidden.
			theFrame2.setVisible(true);
			theFrame2.problemAnswerArea.setEditable(false);
			theFrame2.problemAnswerArea.setFocusable(true);
			theFrame2.problemAnswerArea.setBackground(new Color(226, 226, 226));
			theFrame2.problemAnswerArea.setDragEnabled(false);
			JOptionPane.showMessageDialog(theFrame2, "CAL\u7cfb\u7d71\u521d\u59cb\u5316\u5b8c\u6210\uff01\n\u9019\u662f " + DB.getVersion() + " \u7248\u3002");
			if (DB.isSpecialMode())
			{
				JOptionPane.showMessageDialog(theFrame2, "Super user! You are now : " + theFrame2.m_lerner.userName + "\n");
			}
		}
		catch (final Throwable exception_ok)
		{
			// Any Throwable from the login steps, including the exceptions raised for missing
			// rows, is handed to E.ShowExceptionDialog here, and the constructor then returns
			// normally.
			E.ShowExceptionDialog("Exception occurred in CALApplet.init()", exception_ok);
		}
	}
	/**
	 * Queues a new FrameLauncher on the AWT event dispatch thread and returns at once.
	 */
	public static void launch()
	{
		EventQueue.invokeLater(new FrameLauncher());
	}
	/**
	 * Called when hasNewLogin reports a different login number. In special mode the message names
	 * displayName, because userName there is the learner being worked on. It then logs out and
	 * exits.
	 */
	final void kickOut() throws Throwable
	{
		if (DB.isSpecialMode())
		{
			JOptionPane.showMessageDialog(this, "Sorry, you are now being kicked out by a more recent login to this account : " + (m_lerner.displayName) + "\n" + "(\u6b64\u5e33\u865f\u6709\u4eba\u65b0\u767b\u5165\uff0c\u6240\u4ee5\u4f60\u88ab\u5f37\u5236\u767b\u51fa\u3002)" );
		}
		else
		{
			JOptionPane.showMessageDialog(this, "Sorry, you are now being kicked out by a more recent login to this account : " + (m_lerner.userName) + "\n" + "(\u6b64\u5e33\u865f\u6709\u4eba\u65b0\u767b\u5165\uff0c\u6240\u4ee5\u4f60\u88ab\u5f37\u5236\u767b\u51fa\u3002)");
		}
		logout();
		System.exit(0);
	}
	/**
	 * PID of the problem loaded on the answer page, or -2 before any problem has been loaded.
	 */
	final int getCurrentPid()
	{
		return m_currentPID;
	}
	/** Called by the answer blocks when a key is pressed; records the first character typed for the current problem. */
	final void calledByAnswerBlockForKeyPressed()
	{
		try {
			// Only keys pressed on the answer page of the answering area count.
			if (!(m_inAnsweringArea && m_onAnswerPage)) {
				return;
			}
			// A special-mode user working as another learner (displayName differs from userName)
			// never records keystrokes for that learner.
			if (!m_lerner.displayName.equals(m_lerner.userName)) {
				return;
			}
			if (m_currentPID == -2) {
				throw new Exception("Key pressed in an answer block, but the PID for the currently being done problem is invalid.");
			}
			// The loaded PID must match the PID of the selected label slot; a mismatch means the
			// selection and the answer page disagree, and the exception reports both values.
			if (m_problems.scores[m_indexOfLabel] != m_currentPID) {
				throw new Exception("m_currentPID : " + m_currentPID + " selected label index : " + m_indexOfLabel + "\nPID corresponding to selected label : " + m_problems.scores[m_indexOfLabel]);
			}
			// flagsJ makes this a one-time write per problem. The first key sets it and passes the
			// update keyed -19 for this learner, PID and week; later keys skip it. loadProblemList
			// reloads the flag from FirstUserCharEntered.
			if (!m_problems.flagsJ[m_indexOfLabel]) {
				m_problems.flagsJ[m_indexOfLabel] = true;
				String sql = "  UPDATE LatestAnsweringProgress   SET FirstUserCharEntered = 1, FirstUserCharTime = getdate()   WHERE       LearnerID = '" + m_lerner.userName + "' AND PID    = " + m_currentPID + "  AND WeekNo = " + DB.getPhase().index;
				DB.executeUpdate("UPDATE-LatestAnsweringProgress-19/*/*/*/LearnerID/*/*/*/" + m_lerner.userName + "/*/*/*/PID/*/*/*/" + m_currentPID + "/*/*/*/WeekNo/*/*/*/" + DB.getPhase().index);
			}
		}
		catch (final Throwable e) {
			// Failures are handed to E.ShowExceptionDialog so that a key press never propagates an
			// exception into the answer block.
			E.ShowExceptionDialog("Exception in CALApplet.CalledByAnswerBlockForKeyPressed() :", e);
		}
	}
	final boolean hasNewLogin() throws Exception
	{
		// Before login has read the MagicNumber row there is no login number to compare, so
		// nothing counts as a newer login.
		if (!m_confirmedValid) {
			return false;
		}
		// In special mode the row of displayName is read, because userName there names another
		// learner and the login number was written for the login account.
		final String s = (DB.isSpecialMode() ? m_lerner.displayName : m_lerner.userName);
		final String sql = "SELECT LoginNumber FROM LearnerGeneral WHERE LearnerID = '" + s + "'";
		final QueryResult rs = DB.executeQuery("SELECT-LoginNumber-FROM-LearnerGeneral-WHERE-01/*/*/*/LearnerID/*/*/*/" + s);
		if (rs.next()) {
			final int c_indexB = rs.getInt("LoginNumber");
			DB.closeResult(rs);
			// This one demo display name is exempt, so logins to it never report a newer login.
			if (m_lerner.displayName.equalsIgnoreCase("BCC101_demo-check")) {
				return false;
			}
			// Any difference from the number stored at login, such as 42 read back while indexB
			// holds 41, reports a newer login. A missing row throws below.
			if (c_indexB != m_lerner.indexB) {
				return true;
			}
			return false;
		}
		throw new Exception("No tuple in LearnerGeneral[] with LearnerID = '" + m_lerner.userName + "'");
	}
	private static String folderPrefix(final int classification_, final int number_) throws Exception
	{
		// Maps a classification code and AssignmentNumber to the phase key. Codes 0 to 3 give
		// 'class', 4, 5 and 7 give the family prefix, and 6 gives 'tester'. Number 0 adds nothing
		// and any other number is appended: (6, 2) gives 'tester2' and (0, 0) gives 'class'. Any
		// other code throws.
		final boolean f_isClass = (classification_ == 0
		                          || classification_ == 1
		                          || classification_ == 2
		                          || classification_ == 3);
		final boolean f_isFamily = (classification_ == 4
		                            || classification_ == 5
		                            || classification_ == 7);
		final boolean f_isTester = (classification_ == 6);
		if (f_isFamily) {
			if (0 == number_) {
				return "lin";
			}
			return "lin" + number_;
		}
		if (f_isClass) {
			if (0 == number_) {
				return "class";
			}
			return "class" + number_;
		}
		if (f_isTester) {
			if (0 == number_) {
				return "tester";
			}
			return "tester" + number_;
		}
		throw new Exception("Invalid learner classification : " + classification_);
	}
	private static int parsePhaseId(final String text, final int defaultId)
	{
		// Turns the phase dialog's text into a number. null, which the dialog returns on cancel,
		// or text that is not a plain integer such as 'abc' gives defaultId; '7' gives 7.
		if (text == null) {
			return defaultId;
		}
		try {
			return Integer.parseInt(text);
		}
		catch (final NumberFormatException e) {
			return defaultId;
		}
	}
	private static String getVersion()
	{
		// Returns the Version column of the first VersionOfCAL row, or the initial empty value
		// when the table has no rows.
		String version = "";
		final String sql = "SELECT * FROM VersionOfCAL";
		final QueryResult rs = DB.executeQuery("SELECT-*-FROM-VersionOfCAL-01");
		if (rs.next()) {
			version = rs.getString("Version");
		}
		DB.closeResult(rs);
		return version;
	}
	private boolean canGoAhead(final int pid) throws Exception
	{
		// Used only in a 303 phase. A problem may be shown when its CurrentOneOneRetention row for
		// this learner and phase has GoAhead set and GradeAssessed not set. A missing row throws,
		// so checkProgress must have inserted the rows first.
		final QueryResult rs = DB.executeQuery("SELECT-*-FROM-CurrentOneOneRetention-WHERE-02/*/*/*/PID/*/*/*/" + pid + "/*/*/*/LearnerID/*/*/*/" + (m_lerner.userName) + "/*/*/*/PhaseID/*/*/*/" + (m_currentPhase.index));
		if (rs.next()) {
			final boolean cal = rs.getBoolean("GoAhead") && !rs.getBoolean("GradeAssessed");
			DB.closeResult(rs);
			return cal;
		}
		throw new Exception("CurrentOneOneRetention[] does not have a tuple with PID = " + pid + " AND LearnerID = '" + (m_lerner.userName) + "' AND PhaseID = " + (m_currentPhase.index));
	}
	private boolean isGradeAssessed(final int pid) throws Exception
	{
		// Reads GradeAssessed from the same CurrentOneOneRetention row and throws when that row is
		// missing.
		final QueryResult rs = DB.executeQuery("SELECT-*-FROM-CurrentOneOneRetention-WHERE-01/*/*/*/PID/*/*/*/" + pid + "/*/*/*/LearnerID/*/*/*/" + (m_lerner.userName) + "/*/*/*/PhaseID/*/*/*/" + (m_currentPhase.index));
		if (rs.next()) {
			final boolean ass = rs.getBoolean("GradeAssessed");
			DB.closeResult(rs);
			return ass;
		}
		throw new Exception("CurrentOneOneRetention[] does not have a tuple with PID = " + pid + " AND LearnerID = '" + (m_lerner.userName) + "' AND PhaseID = " + (m_currentPhase.index));
	}
	private void checkProgress() throws Throwable
	{
		// Makes this week's problem set consistent before anything is shown.
		// ProblemAssigner.assignProblems runs first; a 303 phase then gets its retention rows, and
		// the stored count is compared with the expected count.
		final ParseOptions option = m_currentPhase;
		ProblemAssigner.assignProblems(m_lerner, option);
		if (303 == option.errorLimit) {
			final String s = m_lerner.userName;
			final ParseOptions p = option;
			if (303 == option.errorLimit) {
				final String sql = "SELECT * FROM LatestAnsweringProgress WHERE  LearnerID = '" + s + "' AND WeekNo = " + p.index;
				// One CurrentOneOneRetention insert is passed per PID in this week's
				// LatestAnsweringProgress rows. canGoAhead and isGradeAssessed throw later for any
				// PID without such a row.
				final QueryResult rs = DB.executeQuery("SELECT-*-FROM-LatestAnsweringProgress-WHERE-16/*/*/*/LearnerID/*/*/*/" + s + "/*/*/*/WeekNo/*/*/*/" + p.index);
				while (rs.next()) {
					DB.executeUpdate("INSERT-INTO-CurrentOneOneRetention-01/*/*/*/LearnerID/*/*/*/" + s + "/*/*/*/PhaseID/*/*/*/" + p.index + "/*/*/*/PID/*/*/*/" + rs.getInt("PID"));
				}
				DB.closeResult(rs);
			}
		}
		final String sql2 = "SELECT COUNT( PID ) AS CNT FROM LatestAnsweringProgress WHERE  LearnerID = '" + m_lerner.userName + "' AND WeekNo = " + m_currentPhase.index;
		final QueryResult rs2 = DB.executeQuery("SELECT-COUNT(-PID-)-AS-CNT-FROM-LatestAnsweringProgress-WHERE-01/*/*/*/LearnerID/*/*/*/" + m_lerner.userName + "/*/*/*/WeekNo/*/*/*/" + m_currentPhase.index);
		if (!rs2.next()) {
			throw new Exception("Can't be! 'select count' returns an empty cursor set!");
		}
		int rCnt = rs2.getInt("CNT");
		DB.closeResult(rs2);
		// Expected count: 0 in a 202 phase whose ForBatchTestNo differs from the learner's
		// BatchTestNo (levelA), otherwise NumOfProblems. For example, with mode 5 and a matching
		// batch, 5 stored rows pass, while 4 stored rows trigger the reset below.
		final int lCnt = ((202 == m_currentPhase.errorLimit) && (m_lerner.levelA != m_currentPhase.level)) ? 0 : m_currentPhase.mode;
		m_reset = false;
		// On a mismatch, the week's LatestAnsweringProgress, AlreadyAssignedProblem and
		// CurrentOneOneRetention deletes are passed and a message shows both counts. mode becomes
		// 0 and m_reset true, so no labels are loaded and logout needs no confirmation.
		if (rCnt != lCnt) {
			final String userName_ = m_lerner.userName;
			final ParseOptions p3 = m_currentPhase;
			DB.executeUpdate("DELETE-FROM-LatestAnsweringProgress-01/*/*/*/LearnerID/*/*/*/" + userName_ + "/*/*/*/WeekNo/*/*/*/" + p3.index);
			DB.executeUpdate("DELETE-FROM-AlreadyAssignedProblem-01/*/*/*/LearnerID/*/*/*/" + userName_ + "/*/*/*/WeekNo/*/*/*/" + p3.index);
			DB.executeUpdate("DELETE-FROM-CurrentOneOneRetention-02/*/*/*/LearnerID/*/*/*/" + userName_ + "/*/*/*/PhaseID/*/*/*/" + p3.index);
			JOptionPane.showMessageDialog(this, "\u95a3\u4e0b\u5728\u672c\u968e\u6bb5\u61c9\u8981\u505a" + lCnt + "\u984c\uff0c\n\u4f46\u7cfb\u7d71\u5728init\u4e4b\u5f8c\u7684\u984c\u6578\u537b\u662f" + rCnt + "\u984c(\u76ee\u524d\u5df2\u5168\u90e8reset)\u3002\n\u8acb\u5148\u767b\u51fa\u518d\u91cd\u65b0\u767b\u5165\uff0c\u4ee5\u6c42\u89e3\u6c7a\u6b64\u554f\u984c\u3002\n\u842c\u5206\u62b1\u6b49\uff01\n");
			// rCnt 0 skips the progress block below, so resetProblemView is not called after a
			// reset.
			rCnt = 0;
			m_currentPhase.mode = 0;
			m_reset = true;
		}
		else {
			JOptionPane.showMessageDialog(this, "\u672c\u968e\u6bb5\u61c9\u8981\u505a" + lCnt + "\u984c\uff0c\u8acb\u6aa2\u8996\u662f\u5426\u78ba\u6709" + lCnt + "\u984c\u3002\n\u984c\u6578\u82e5\u4e0d\u5c0d\uff0c\u5c31\u52d9\u5fc5\u8981\u8acb\u91cd\u65b0log in\u3002\n\u984c\u6578\u5c0d\uff0c\u5c31\u7e7c\u7e8c\uff01");
		}
		// When some problems are unfinished, resolvePrecedence runs once. Then
		// submitToBackend(true, false) runs up to 11 times (count 0 to 10) while
		// hasUnfinishedProblems stays true.
		if (0 != rCnt) {
			if (hasUnfinishedProblems()) {
				resolvePrecedence();
			}
			boolean first = true;
			boolean unfinished;
			for (int count = 0; (unfinished = hasUnfinishedProblems()) && count <= 10; count++) {
				if (first) {
					// The first pass sets m_currentPID from the row keyed -14, because
					// submitToBackend enables problems that depend on m_currentPID.
					final QueryResult rs3 = DB.executeQuery("SELECT-*-FROM-LatestAnsweringProgress-WHERE-14/*/*/*/LearnerID/*/*/*/" + (m_lerner.userName) + "/*/*/*/WeekNo/*/*/*/" + (m_currentPhase.index));
					if (!rs3.next()) {
						throw new Exception("Cannot find any correctly-done-problem in LatestAnsweringProgress for LearnerID : " + (m_lerner.userName) + " AND WeekNo : " + (m_currentPhase.index));
					}
					m_currentPID = rs3.getInt("PID");
					DB.closeResult(rs3);
					first = false;
				}
				submitToBackend(true, false);
			}
			// unfinished still holds the last check, so the message appears only when 11 passes
			// were not enough.
			if (unfinished) {
				JOptionPane.showMessageDialog(this, "\u7cfb\u7d71\u4f9d\u820a\u7121\u6cd5\u628a\u4e0b\u4e00\u984c\u8b8a\u7c97\u9ed1\u9ad4\u5b57\uff01\n\u4f60\u53ef\u4ee5\u91cd\u65b0log in\u518d\u8a66(\u7406\u8ad6\u4e0a\u7d42\u7a76\u6703work)\uff0c\n\u540c\u6642\u4e5f\u53ef\u4ee5\u5230BBS\u7684PL\u7248\u53bbpo\u6c42\u6551\u8a0a\u606f\uff0c\u8acb\u8001\u5e2b\u6216\u52a9\u6559\u5e6b\u5fd9\u89e3\u6c7a\u9019\u554f\u984c\u3002");
			}
			resetProblemView();
		}
	}
	private void resetProblemView() throws Throwable
	{
		// Clears all thirty labels to disabled, plain 12-point Dialog, black and empty text.
		// Labels past this week's count stay that way, and the rebuild below changes only the
		// first mode labels.
		final CalMainFrame f = this;
		f.probiemLabel1.setEnabled(false);
		f.probiemLabel2.setEnabled(false);
		f.probiemLabel3.setEnabled(false);
		f.probiemLabel4.setEnabled(false);
		f.probiemLabel5.setEnabled(false);
		f.probiemLabel6.setEnabled(false);
		f.probiemLabel7.setEnabled(false);
		f.probiemLabel8.setEnabled(false);
		f.probiemLabel9.setEnabled(false);
		f.probiemLabel10.setEnabled(false);
		f.probiemLabel11.setEnabled(false);
		f.probiemLabel12.setEnabled(false);
		f.probiemLabel13.setEnabled(false);
		f.probiemLabel14.setEnabled(false);
		f.probiemLabel15.setEnabled(false);
		f.probiemLabel16.setEnabled(false);
		f.probiemLabel17.setEnabled(false);
		f.probiemLabel18.setEnabled(false);
		f.probiemLabel19.setEnabled(false);
		f.probiemLabel20.setEnabled(false);
		f.probiemLabel21.setEnabled(false);
		f.probiemLabel22.setEnabled(false);
		f.probiemLabel23.setEnabled(false);
		f.probiemLabel24.setEnabled(false);
		f.probiemLabel25.setEnabled(false);
		f.probiemLabel26.setEnabled(false);
		f.probiemLabel27.setEnabled(false);
		f.probiemLabel28.setEnabled(false);
		f.probiemLabel29.setEnabled(false);
		f.probiemLabel30.setEnabled(false);
		final CalMainFrame c = f;
		f.probiemLabel1.setFont(new Font ("Dialog", Font.PLAIN, 12));
		c.probiemLabel2.setFont(new Font ("Dialog", Font.PLAIN, 12));
		c.probiemLabel3.setFont(new Font ("Dialog", Font.PLAIN, 12));
		c.probiemLabel4.setFont(new Font ("Dialog", Font.PLAIN, 12));
		c.probiemLabel5.setFont(new Font ("Dialog", Font.PLAIN, 12));
		c.probiemLabel6.setFont(new Font ("Dialog", Font.PLAIN, 12));
		c.probiemLabel7.setFont(new Font ("Dialog", Font.PLAIN, 12));
		c.probiemLabel8.setFont(new Font ("Dialog", Font.PLAIN, 12));
		c.probiemLabel9.setFont(new Font ("Dialog", Font.PLAIN, 12));
		c.probiemLabel10.setFont(new Font ("Dialog", Font.PLAIN, 12));
		c.probiemLabel11.setFont(new Font ("Dialog", Font.PLAIN, 12));
		c.probiemLabel12.setFont(new Font ("Dialog", Font.PLAIN, 12));
		c.probiemLabel13.setFont(new Font ("Dialog", Font.PLAIN, 12));
		c.probiemLabel14.setFont(new Font ("Dialog", Font.PLAIN, 12));
		c.probiemLabel15.setFont(new Font ("Dialog", Font.PLAIN, 12));
		c.probiemLabel16.setFont(new Font ("Dialog", Font.PLAIN, 12));
		c.probiemLabel17.setFont(new Font ("Dialog", Font.PLAIN, 12));
		c.probiemLabel18.setFont(new Font ("Dialog", Font.PLAIN, 12));
		c.probiemLabel19.setFont(new Font ("Dialog", Font.PLAIN, 12));
		c.probiemLabel20.setFont(new Font ("Dialog", Font.PLAIN, 12));
		c.probiemLabel21.setFont(new Font ("Dialog", Font.PLAIN, 12));
		c.probiemLabel22.setFont(new Font ("Dialog", Font.PLAIN, 12));
		c.probiemLabel23.setFont(new Font ("Dialog", Font.PLAIN, 12));
		c.probiemLabel24.setFont(new Font ("Dialog", Font.PLAIN, 12));
		c.probiemLabel25.setFont(new Font ("Dialog", Font.PLAIN, 12));
		c.probiemLabel26.setFont(new Font ("Dialog", Font.PLAIN, 12));
		c.probiemLabel27.setFont(new Font ("Dialog", Font.PLAIN, 12));
		c.probiemLabel28.setFont(new Font ("Dialog", Font.PLAIN, 12));
		c.probiemLabel29.setFont(new Font ("Dialog", Font.PLAIN, 12));
		c.probiemLabel30.setFont(new Font ("Dialog", Font.PLAIN, 12));
		final CalMainFrame b = c;
		c.probiemLabel1.setForeground(Color.BLACK);
		b.probiemLabel2.setForeground(Color.BLACK);
		b.probiemLabel3.setForeground(Color.BLACK);
		b.probiemLabel4.setForeground(Color.BLACK);
		b.probiemLabel5.setForeground(Color.BLACK);
		b.probiemLabel6.setForeground(Color.BLACK);
		b.probiemLabel7.setForeground(Color.BLACK);
		b.probiemLabel8.setForeground(Color.BLACK);
		b.probiemLabel9.setForeground(Color.BLACK);
		b.probiemLabel10.setForeground(Color.BLACK);
		b.probiemLabel11.setForeground(Color.BLACK);
		b.probiemLabel12.setForeground(Color.BLACK);
		b.probiemLabel13.setForeground(Color.BLACK);
		b.probiemLabel14.setForeground(Color.BLACK);
		b.probiemLabel15.setForeground(Color.BLACK);
		b.probiemLabel16.setForeground(Color.BLACK);
		b.probiemLabel17.setForeground(Color.BLACK);
		b.probiemLabel18.setForeground(Color.BLACK);
		b.probiemLabel19.setForeground(Color.BLACK);
		b.probiemLabel20.setForeground(Color.BLACK);
		b.probiemLabel21.setForeground(Color.BLACK);
		b.probiemLabel22.setForeground(Color.BLACK);
		b.probiemLabel23.setForeground(Color.BLACK);
		b.probiemLabel24.setForeground(Color.BLACK);
		b.probiemLabel25.setForeground(Color.BLACK);
		b.probiemLabel26.setForeground(Color.BLACK);
		b.probiemLabel27.setForeground(Color.BLACK);
		b.probiemLabel28.setForeground(Color.BLACK);
		b.probiemLabel29.setForeground(Color.BLACK);
		b.probiemLabel30.setForeground(Color.BLACK);
		final CalMainFrame a = b;
		b.probiemLabel1.setText("");
		a.probiemLabel2.setText("");
		a.probiemLabel3.setText("");
		a.probiemLabel4.setText("");
		a.probiemLabel5.setText("");
		a.probiemLabel6.setText("");
		a.probiemLabel7.setText("");
		a.probiemLabel8.setText("");
		a.probiemLabel9.setText("");
		a.probiemLabel10.setText("");
		a.probiemLabel11.setText("");
		a.probiemLabel12.setText("");
		a.probiemLabel13.setText("");
		a.probiemLabel14.setText("");
		a.probiemLabel15.setText("");
		a.probiemLabel16.setText("");
		a.probiemLabel17.setText("");
		a.probiemLabel18.setText("");
		a.probiemLabel19.setText("");
		a.probiemLabel20.setText("");
		a.probiemLabel21.setText("");
		a.probiemLabel22.setText("");
		a.probiemLabel23.setText("");
		a.probiemLabel24.setText("");
		a.probiemLabel25.setText("");
		a.probiemLabel26.setText("");
		a.probiemLabel27.setText("");
		a.probiemLabel28.setText("");
		a.probiemLabel29.setText("");
		a.probiemLabel30.setText("");
		// After a reset there is nothing to load, so the labels stay blank.
		if (m_reset) {return;}
		// loadProblemList also selects the first target, enabled problem when none is selected,
		// which sets m_indexOfLabel. If there is no such problem it stays -1 and the check below
		// throws.
		loadProblemList();
		refreshProblemLabels();
		final CalMainFrame l = this;
		if (-1 == l.m_indexOfLabel) {
			throw new Exception("Error : pid == INVALID_PID.");
		}
		// saveCurrentProblem moves m_selectedPID to the selected slot; highlightLabel then finds
		// that slot again by PID and borders its label.
		l.saveCurrentProblem();
		l.highlightLabel(l.m_selectedPID);
		// The statement is shown in a 101 phase, in a 202 phase when
		// TextAreaKeys.isSessionInProgress() is false, and in a 303 phase when canGoAhead allows
		// it. A graded 303 problem shows a fixed note, and every other case a wait note.
		if ((l.m_currentPhase.errorLimit == 101)
		  || ((l.m_currentPhase.errorLimit == 202)
		    && !TextAreaKeys.isSessionInProgress())
		  || ((l.m_currentPhase.errorLimit == 303)
		    && l.canGoAhead(l.m_selectedPID))) {
			l.problemAnswerArea.setText(l.getProblemStatement(l.m_selectedPID));
		}
		else if ((l.m_currentPhase.errorLimit == 303)
		  && l.isGradeAssessed(l.m_selectedPID)) {
			l.problemAnswerArea.setText("The grade for this problem is already assessed.");
		}
		else {
			l.problemAnswerArea.setText("Please wait.");
		}
		// Sets m_currentCPNType from the selected slot's ComponentID so the next answer page
		// builds the right panel.
		updateCpnType();
		// Every target problem (flagsD) among the first mode slots must have CorrectOrNot 'C' or
		// 'Y'; non-target problems are ignored. The loop stops at the first target that is not
		// done.
		boolean allDone = true;
		for (int i = 0; i < (m_currentPhase.mode) && allDone; ++i) {
			if ((m_problems.flagsD[i])) {
				if (!((m_problems.answers[i]).equals("C"))
				  && !((m_problems.answers[i]).equals("Y"))) {
					allDone = false;
				}
			}
		}
		if (allDone && !m_reset) {
			// In a 202 phase, finishing every target ends the session: m_answerSaved is set so
			// logout does not save again, then the program exits. Other phases only show a
			// message.
			if (m_currentPhase.errorLimit == 202) {
				JOptionPane.showMessageDialog(this, "\u606d\u559c\uff01\u4f60\u5df2\u5b8c\u6210\u6a5f\u6e2c\uff01");
				m_answerSaved = true;
				logout();
				System.exit(0);
				return;
			}
			JOptionPane.showMessageDialog(this, "\u606d\u559c\uff01\u4f60\u5df2\u5b8c\u6210\u672c\u6b21PL Project\uff01");
		}
	}
	/** Makes the problem of the selected label the selected one, marking ICE-BlueJ problems in LatestAnsweringProgress. */
	private void saveCurrentProblem()
	{
		// The && keeps a null m_selectedProblemType from being read while no PID is selected. The
		// previously selected problem of the compared type gets the update keyed -18, and the
		// newly selected one of that type gets the update keyed -17 below.
		if (m_selectedPID != -2 && m_selectedProblemType.equalsIgnoreCase("ICE-BlueJ")) {
			final String sql = "UPDATE LatestAnsweringProgress SET FunctionNO = -1 WHERE PID = " + m_selectedPID + "  AND LearnerID = '" + m_lerner.userName + "' AND WeekNo = " + m_currentPhase.index;
			DB.executeUpdate("UPDATE-LatestAnsweringProgress-18/*/*/*/PID/*/*/*/" + m_selectedPID + "/*/*/*/LearnerID/*/*/*/" + m_lerner.userName + "/*/*/*/WeekNo/*/*/*/" + m_currentPhase.index);
		}
		// A new String copy of the slot's problem type becomes m_selectedProblemType; the PID and
		// type are assigned only after both updates have been passed.
		final int pid_ = m_problems.scores[m_indexOfLabel];
		final String component_ = new String(m_problems.notes[m_indexOfLabel]);
		if (component_.equalsIgnoreCase("ICE-BlueJ")) {
			final String sql = "UPDATE LatestAnsweringProgress SET FunctionNO = 789 WHERE PID = " + pid_ + "  AND LearnerID = '" + m_lerner.userName + "' AND WeekNo = " + m_currentPhase.index;
			DB.executeUpdate("UPDATE-LatestAnsweringProgress-17/*/*/*/PID/*/*/*/" + pid_ + "/*/*/*/LearnerID/*/*/*/" + m_lerner.userName + "/*/*/*/WeekNo/*/*/*/" + m_currentPhase.index);
		}
		m_selectedPID = pid_;
		m_selectedProblemType = component_;
	}
	private void highlightLabel(final int pid_) throws Exception
	{
		// Searches the first mode slots for the PID and keeps the last match, then gives that
		// label a black line border. A PID not found leaves -1 and throws, as does any slot past
		// 29.
		int labelIndex = -1;
		for (int i = 0; i < m_currentPhase.mode; ++i) {
			if ((pid_ == m_problems.scores[i])) {labelIndex = i;}
		}
		switch (labelIndex) {
		case 0:
			probiemLabel1.setBorder (LineBorder.createBlackLineBorder());
			return;
		case 1:
			probiemLabel2.setBorder (LineBorder.createBlackLineBorder());
			return;
		case 2:
			probiemLabel3.setBorder (LineBorder.createBlackLineBorder());
			return;
		case 3:
			probiemLabel4.setBorder (LineBorder.createBlackLineBorder());
			return;
		case 4:
			probiemLabel5.setBorder (LineBorder.createBlackLineBorder());
			return;
		case 5:
			probiemLabel6.setBorder (LineBorder.createBlackLineBorder());
			return;
		case 6:
			probiemLabel7.setBorder (LineBorder.createBlackLineBorder());
			return;
		case 7:
			probiemLabel8.setBorder (LineBorder.createBlackLineBorder());
			return;
		case 8:
			probiemLabel9.setBorder (LineBorder.createBlackLineBorder());
			return;
		case 9:
			probiemLabel10.setBorder (LineBorder.createBlackLineBorder());
			return;
		case 10:
			probiemLabel11.setBorder (LineBorder.createBlackLineBorder());
			return;
		case 11:
			probiemLabel12.setBorder (LineBorder.createBlackLineBorder());
			return;
		case 12:
			probiemLabel13.setBorder (LineBorder.createBlackLineBorder());
			return;
		case 13:
			probiemLabel14.setBorder (LineBorder.createBlackLineBorder());
			return;
		case 14:
			probiemLabel15.setBorder (LineBorder.createBlackLineBorder());
			return;
		case 15:
			probiemLabel16.setBorder (LineBorder.createBlackLineBorder());
			return;
		case 16:
			probiemLabel17.setBorder (LineBorder.createBlackLineBorder());
			return;
		case 17:
			probiemLabel18.setBorder (LineBorder.createBlackLineBorder());
			return;
		case 18:
			probiemLabel19.setBorder (LineBorder.createBlackLineBorder());
			return;
		case 19:
			probiemLabel20.setBorder (LineBorder.createBlackLineBorder());
			return;
		case 20:
			probiemLabel21.setBorder (LineBorder.createBlackLineBorder());
			return;
		case 21:
			probiemLabel22.setBorder (LineBorder.createBlackLineBorder());
			return;
		case 22:
			probiemLabel23.setBorder (LineBorder.createBlackLineBorder());
			return;
		case 23:
			probiemLabel24.setBorder (LineBorder.createBlackLineBorder());
			return;
		case 24:
			probiemLabel25.setBorder (LineBorder.createBlackLineBorder());
			return;
		case 25:
			probiemLabel26.setBorder (LineBorder.createBlackLineBorder());
			return;
		case 26:
			probiemLabel27.setBorder (LineBorder.createBlackLineBorder());
			return;
		case 27:
			probiemLabel28.setBorder (LineBorder.createBlackLineBorder());
			return;
		case 28:
			probiemLabel29.setBorder (LineBorder.createBlackLineBorder());
			return;
		case 29:
			probiemLabel30.setBorder (LineBorder.createBlackLineBorder());
			return;
		default:
			throw new Exception("indexOfLabel value : " + labelIndex + " is not between 0 and 29");
		}
	}
	private void updateCpnType()
	{
		// Sets m_currentCPNType from the ComponentID of the selected slot. When m_indexOfLabel is
		// -1 or not below mode, the type keeps its earlier value.
		for (int i = 0; i < (m_currentPhase.mode); ++i) {
			if ((i == m_indexOfLabel)) {
				m_currentCPNType = cpnTypeOf(m_problems.codes[i]);
			}
		}
	}
	/** Loads this week's problems of the learner from LatestAnsweringProgress into m_problems. */
	private void loadProblemList() throws Throwable
	{
		// Loads in two passes. The first pass collects the PIDs of this week's rows. The second
		// reads each PID's row on its own and copies it into the next free slot i, so slots stay
		// packed from 0 even if a row is not found on the second read.
		System.gc();
		String sql = "SELECT PID FROM LatestAnsweringProgress WHERE  LearnerID = '" + (m_lerner.userName) + "' AND WeekNo = " + (m_currentPhase.index) + " ORDER BY PID";
		QueryResult rs = DB.executeQuery("SELECT-PID-FROM-LatestAnsweringProgress-WHERE-01/*/*/*/LearnerID/*/*/*/" + (m_lerner.userName) + "/*/*/*/WeekNo/*/*/*/" + (m_currentPhase.index));
		final Vector<IntObj> v = new Vector<>();
		while (rs.next()) {
			v.add(new IntObj(rs.getInt("PID")));
		}
		DB.closeResult(rs);
		final int t = v.size();
		int i = 0;
		for (int z = 0; z < t; ++z) {
			sql = "SELECT top 1 * FROM LatestAnsweringProgress WHERE  LearnerID = '" + (m_lerner.userName) + "' AND WeekNo = " + (m_currentPhase.index) + "  AND PID    = " + v.get(z).val;
			rs = DB.executeQuery("SELECT-top-1-*-FROM-LatestAnsweringProgress-WHERE-03/*/*/*/LearnerID/*/*/*/" + (m_lerner.userName) + "/*/*/*/WeekNo/*/*/*/" + (m_currentPhase.index) + "/*/*/*/PID/*/*/*/" + v.get(z).val);
			if (rs.next()) {
				m_problems.scores[i] = rs.getInt("PID");
				m_problems.flagsD[i] = rs.getBoolean("isTarget");
				m_problems.codes[i] = rs.getString("ComponentID");
				m_problems.flagsE[i] = rs.getBoolean("Enable");
				m_problems.answers[i] = rs.getString("CorrectOrNot");
				// A problem already answered 'C' or 'Y' counts as enabled even when its Enable
				// column is false, so it can still be opened.
				if (((m_problems.answers[i]).equals("C")) || ((m_problems.answers[i]).equals("Y"))) m_problems.flagsE[i] = true;
				// Name, type, content and code are stored escaped and are unescaped with
				// TextEscaper.unescapeText before display.
				m_problems.titles[i] = TextEscaper.unescapeText(rs.getString("ProblemName"));
				m_problems.notes[i] = TextEscaper.unescapeText(rs.getString("ProblemType"));
				m_problems.memos[i] = TextEscaper.unescapeText(rs.getString("ProblemContent"));
				m_problems.remarks[i] = TextEscaper.unescapeText(rs.getString("Code"));
				m_problems.flagsJ[i] = rs.getBoolean("FirstUserCharEntered");
				++i;
			}
			DB.closeResult(rs);
		}
		int f = 0;
		// Runs only when no valid slot is selected. The first slot that is both a target and
		// enabled is chosen through selectProblem, which also runs the login and version checks.
		if (m_indexOfLabel < 0 || m_indexOfLabel > 29) {
			for (int j = 0; j < m_currentPhase.mode && 0 == f; ++j) {
				if (m_problems.flagsD[j] && m_problems.flagsE[j]) {
					selectProblem(j);
					f = 1;
				}
			}
		}
	}
	final void syncFolderName()
	{
		// Copies userName into the folder panel's learnerId when that panel exists. m_problemID is
		// parsed first, so a non-numeric value throws before the copy.
		if (null != m_folderPanel) {
			final String learnerId = m_lerner.userName;
			Integer.parseInt(m_problemID);
			m_folderPanel.learnerId = learnerId;
		}
	}
	private void logout() throws Throwable
	{
		// Runs once per session. An unsaved answer is written first through saveCurrentCpn,
		// because the answer panels are released further down.
		if (m_alreadyLoggedOut) {return;}
		m_alreadyLoggedOut = true;
		if (!m_answerSaved) {saveCurrentCpn();}
		// In special mode the logout is recorded for the login account, read from
		// DB.getLearner().displayName, not for the learner being worked on.
		final String theID = (DB.isSpecialMode() ? DB.getLearner().displayName : m_lerner.userName);
		String sql = "UPDATE LearnerLoginRecord SET LogoutDateTime = GETDATE(), IsOnLine = 0  WHERE LearnerID = '" + theID + "'";
		DB.executeUpdate("UPDATE-LearnerLoginRecord-01/*/*/*/LearnerID/*/*/*/" + theID);
		sql = "UPDATE LearnerGeneral SET IsOnLine = 0, LogoutTime = getdate() WHERE LearnerID = '" + theID + "'";
		DB.executeUpdate("UPDATE-LearnerGeneral-04/*/*/*/LearnerID/*/*/*/" + theID);
		new StringBuilder().append("INSERT INTO LearnerLoginLogout ( LearnerID, LoginMagicNumber, LogoutDateTime, StillLoggedIn ) VALUES ( '").append(m_lerner.displayName).append("', ").append(m_lerner.indexB).append(", getdate() ").append(", 0 ").append(" ) ").toString();
		DB.executeUpdate("INSERT-INTO-LearnerLoginLogout-01/*/*/*/LearnerID/*/*/*/" + m_lerner.displayName + "/*/*/*/LoginMagicNumber/*/*/*/" + m_lerner.indexB);
		// The panel of m_currentCPN gets its matching stop call and its field is cleared. Values 7
		// and 8 match no branch here and are handled by the LL panel checks below.
		if (m_currentCPN == 1) {
			if (m_lerner.enabled) {
				m_cpn1APanel.refreshStatus();
				m_cpn1APanel = null;
			}
			else {
				m_cpn1BPanel.refreshInfo();
				m_cpn1BPanel = null;
			}
		}
		else if (m_currentCPN == 2) {
			if (m_lerner.enabled) {
				m_cpn2APanel.stopStatus();
				m_cpn2APanel = null;
			}
			else {
				m_cpn2BPanel.hideProgress();
				m_cpn2BPanel = null;
			}
		}
		else if (m_currentCPN == 3) {
			if (m_lerner.enabled) {
				m_cpn3Panel.clearHeader();
				m_cpn3Panel = null;
			}
			else {
				m_cpn3Panel.clearHeader();
				m_cpn3Panel = null;
			}
		}
		else if (m_currentCPN == 4) {
			if (m_lerner.enabled) {
				m_cpn4APanel.resetEditor();
				m_cpn4APanel = null;
			}
			else {
				m_cpn4BPanel.stopProgressView();
				m_cpn4BPanel = null;
			}
		}
		else if (m_currentCPN == 5) {
			if (m_lerner.enabled) {
				m_cpn5APanel.hideHint();
				m_cpn5APanel = null;
			}
			else {
				m_cpn5BPanel.resumeView();
				m_cpn5BPanel = null;
			}
		}
		else if (m_currentCPN == 6) {
			if (m_lerner.enabled) {
				m_mainPanelFA.hideProgress();
				m_mainPanelFA = null;
			}
			else {
				m_mainPanelFB.lockView();
				m_mainPanelFB = null;
			}
		}
		// The LL panels are stopped whenever they exist, whatever m_currentCPN is.
		if (null != m_cpnLLAvgPanel) {
			m_cpnLLAvgPanel.stopDrawing();
			m_cpnLLAvgPanel = null;
		}
		if (null != m_cpnLLSumPanel) {
			m_cpnLLSumPanel.stopCanvas();
			m_cpnLLSumPanel = null;
		}
		// Pauses 500 ms before returning; every caller exits the program right afterwards.
		Thread.sleep(500L);
	}
	private boolean resolvePrecedence() throws Exception
	{
		boolean cal = false;
		// Walks this week's rows keyed -13. For each PID with no Precedence row in this phase, it
		// passes the update keyed -16 for the row's LocalNo, then sets the result true if the row
		// keyed -12 for that LocalNo exists. An empty first result throws.
		final QueryResult rs = DB.executeQuery("SELECT-*-FROM-LatestAnsweringProgress-WHERE-13/*/*/*/LearnerID/*/*/*/" + (m_lerner.userName) + "/*/*/*/WeekNo/*/*/*/" + (m_currentPhase.index));
		if (rs.next()) {
			do {
				final int y = rs.getInt("PID");
				final int localNo = rs.getInt("LocalNo");
				final QueryResult sss = DB.executeQuery("SELECT-PrePID-FROM-Precedence-WHERE-01/*/*/*/PhaseID/*/*/*/" + (m_currentPhase.index) + "/*/*/*/PID/*/*/*/" + y);
				if (!sss.next()) {
					DB.executeUpdate("UPDATE-LatestAnsweringProgress-16/*/*/*/LocalNo/*/*/*/" + localNo);
					final QueryResult enabledRow = DB.executeQuery("SELECT-*-FROM-LatestAnsweringProgress-WHERE-12/*/*/*/LocalNo/*/*/*/" + localNo);
					if (enabledRow.next()) {
						cal = true;
					}
					DB.closeResult(enabledRow);
				}
				DB.closeResult(sss);
			} while (rs.next());
			DB.closeResult(rs);
			return cal;
		}
		throw new Exception("Cannot find any not-yet-enabled, not-yet-done-problem in LatestAnsweringProgress for LearnerID : " + (m_lerner.userName) + " AND WeekNo : " + (m_currentPhase.index));
	}
	/** Saves the current problem and answer into this week's folder of the folder manager. */
	private void saveAnswerToFolder() throws Exception
	{
		// Creates the folder panel first if the folder tab was never opened, so the folder view
		// exists once entries are written.
		if (m_folderPanel == null) {
			m_folderPanel = new FolderPanel(this, m_lerner.userName, m_lerner.enabled);
			problemManagerPanel.add(m_folderPanel, BorderLayout.CENTER);
		}
		// Looks for this learner's folder for this week; folderID 0 means none was found.
		String sql = "SELECT * FROM Folder WHERE  FolderName = '\u7b2c " + (m_currentPhase.index) + " \u9031' AND LearnerID = '" + (m_lerner.userName) + "'";
		QueryResult rs = DB.executeQuery("SELECT-*-FROM-Folder-WHERE-03/*/*/*/FolderName/*/*/*/" + (m_currentPhase.index) + "/*/*/*/LearnerID/*/*/*/" + (m_lerner.userName));
		int folderID;
		if (rs.next()) {
			folderID = rs.getInt("folderID");
		}
		else {
			folderID = 0;
		}
		DB.closeResult(rs);
		// With no week folder, one is inserted under the learner's root folder and read back. The
		// method throws if the root folder or the new folder cannot be found.
		if (0 == folderID) {
			sql = "SELECT * FROM Folder WHERE FolderName = '\u6211\u7684\u6587\u4ef6\u593e' AND LearnerID = '" + (m_lerner.userName) + "'";
			rs = DB.executeQuery("SELECT-*-FROM-Folder-WHERE-02/*/*/*/LearnerID/*/*/*/" + (m_lerner.userName));
			if (!rs.next()) {
				throw new Exception("\u984c\u76ee\u7e3d\u7ba1\u4e4b\u4e2d\u7121'\u6211\u7684\u6587\u4ef6\u593e'");
			}
			final int parentID = rs.getInt("folderID");
			DB.closeResult(rs);
			sql = "INSERT INTO Folder( FolderName, parentID, levelNumber, isLeaf, LearnerID ) VALUES ( '\u7b2c " + (m_currentPhase.index) + " \u9031', " + parentID + ", 1, 0, '" + (m_lerner.userName) + "' )";
			DB.executeUpdate("INSERT-INTO-Folder-03/*/*/*/FolderName/*/*/*/" + (m_currentPhase.index) + "/*/*/*/parentID/*/*/*/" + parentID + "/*/*/*/LearnerID/*/*/*/" + (m_lerner.userName));
			sql = "SELECT * FROM Folder WHERE  FolderName = '\u7b2c " + (m_currentPhase.index) + " \u9031' AND LearnerID = '" + (m_lerner.userName) + "'";
			rs = DB.executeQuery("SELECT-*-FROM-Folder-WHERE-01/*/*/*/FolderName/*/*/*/" + (m_currentPhase.index) + "/*/*/*/LearnerID/*/*/*/" + (m_lerner.userName));
			if (!rs.next()) {
				throw new Exception("\u7121\u6cd5\u7522\u751f'\u7b2c " + m_currentPhase.index + " \u9031' \u6587\u4ef6\u593e for LearnerID '" + (m_lerner.userName) + "'");
			}
			folderID = rs.getInt("folderID");
			DB.closeResult(rs);
		}
		// Entry titles start with a four-digit sequence number: the learner's current
		// FolderProblem count plus one, zero-padded. 8 existing entries give '0009', 99 give
		// '0100', and 1500 give '1501' with no padding.
		int order = 0;
		sql = "SELECT COUNT(*) AS NUM FROM FolderProblem WHERE LearnerID = '" + (m_lerner.userName) + "'";
		QueryResult rs2 = DB.executeQuery("SELECT-COUNT(*)-AS-NUM-FROM-FolderProblem-WHERE-01/*/*/*/LearnerID/*/*/*/" + (m_lerner.userName));
		if (rs2.next()) {
			order = rs2.getInt("NUM");
		}
		DB.closeResult(rs2);
		String str;
		if (++order < 10) {
			str = "000" + order;
		}
		else if (order < 100) {
			str = "00" + order;
		}
		else if (order < 1000) {
			str = "0" + order;
		}
		else {
			str = "" + order;
		}
		// For CPN1 the saved answer is the editor's items from the first checked item through the
		// last checked item, one per line. The two scans assume at least one item is checked.
		if (m_currentCPN == 1) {
			final StringBuffer buf = new StringBuffer();
			int start = 0;
			if (!m_lerner.enabled) {
				if (null == m_cpn1BPanel) {
					throw new Exception("m_currentCPN == CPN1 and NOT mLearner.IsImportantObserve, but mCPN1B == null");
				}
				int end = m_cpn1BPanel.codeEditor.getTotalCount() - 1;
				while (!m_cpn1BPanel.codeEditor.isItemChecked(start)) ++start;
				while (!m_cpn1BPanel.codeEditor.isItemChecked(end)) --end;
				for (int i = start; i <= end; ++i) {
					buf.append(m_cpn1BPanel.codeEditor.getItemText(i)).append("\n");
				}
				// Single quotes are doubled before text is placed between quotes. ComponentID is
				// the PID divided by 10000: PID 120345 gives 12.
				DB.executeUpdate("INSERT INTO FolderProblem"
						+ "( folderID, defaultFolderID, PID, Title, ProblemString, LearnerID, DateTime, ComponentID, Code, AnswerCode ) "
						+ "VALUES ("
						+ folderID
						+ ", "
						+ folderID
						+ ", "
						+ (m_currentPID)
						+ ", '"
						+ str
						+ "_"
						+ (m_problems.titles[m_indexOfLabel])
						+ "', '"
						+ ((m_statement).replaceAll("'", "''"))
						+ "', '"
						+ (m_lerner.userName)
						+ "', getdate(), '"
						+ ((m_currentPID / 10000))
						+ "', '"
						+ ((m_code).replaceAll("'", "''"))
						+ "', '"
						+ ((buf.toString()).replaceAll("'", "''"))
						+ "')");
				return;
			}
			if (null == m_cpn1APanel) {
				throw new Exception("m_currentCPN == CPN1 and mLearner.IsImportantObserve, but mCPN1A == null");
			}
			int end = m_cpn1APanel.codeEditor.getTotalCount() - 1;
			while (!m_cpn1APanel.codeEditor.isItemChecked(start)) ++start;
			while (!m_cpn1APanel.codeEditor.isItemChecked(end)) --end;
			for (int i = start; i <= end; ++i) {
				buf.append(m_cpn1APanel.codeEditor.getItemText(i)).append("\n");
			}
			// The A panel's entry also stores the reason text from reasonArea.
			DB.executeUpdate("INSERT INTO FolderProblem"
					+ "( folderID, defaultFolderID, PID, Title, ProblemString, LearnerID, DateTime, ComponentID, Code, AnswerCode, Reason ) "
					+ "VALUES ("
					+ folderID
					+ ", "
					+ folderID
					+ ", "
					+ (m_currentPID)
					+ ", '"
					+ str
					+ "_"
					+ (m_problems.titles[m_indexOfLabel])
					+ "', '"
					+ ((m_statement).replaceAll("'", "''"))
					+ "', '"
					+ (m_lerner.userName)
					+ "', getdate(), '"
					+ ((m_currentPID / 10000))
					+ "', '"
					+ ((m_code).replaceAll("'", "''"))
					+ "', '"
					+ ((buf.toString()).replaceAll("'", "''"))
					+ "', '"
					+ ((m_cpn1APanel.reasonArea.getText()).replaceAll("'", "''"))
					+ "')");
		}
		else if (m_currentCPN == 2) {
			// CPN2 entries store ComponentID 30 directly, with the A panel adding its reason text
			// to the answer.
			if (m_lerner.enabled) {
				if (null == m_cpn2APanel) {
					throw new Exception("m_currentCPN == CPN2 and mLearner.IsImportantObserve, but mCPN2A == null");
				}
				DB.executeUpdate("INSERT INTO FolderProblem"
						+ "( folderID, defaultFolderID, PID, Title, ProblemString, LearnerID, DateTime, ComponentID, Code, Reason, Answer ) "
						+ "VALUES ("
						+ folderID
						+ ", "
						+ folderID
						+ ", "
						+ (m_currentPID)
						+ ", '"
						+ str
						+ "_"
						+ (m_problems.titles[m_indexOfLabel])
						+ "', '"
						+ ((m_statement).replaceAll("'", "''"))
						+ "', '"
						+ (m_lerner.userName)
						+ "', getdate(), 30, '"
						+ ((m_code).replaceAll("'", "''"))
						+ "', '"
						+ ((m_cpn2APanel.reasonArea.getText()).replaceAll("'", "''"))
						+ "', '"
						+ ((m_cpn2APanel.answerArea.getText()).replaceAll("'", "''"))
						+ "')");
				return;
			}
			if (null == m_cpn2BPanel) {
				throw new Exception("m_currentCPN == CPN2 and NOT mLearner.IsImportantObserve, but mCPN2B == null");
			}
			// The CPN2 B entry encodes its text with TextEscaper.encodeDisplay and is passed as
			// the keyed insert -02, not as literal SQL.
			sql = "INSERT INTO FolderProblem"
					+ "( folderID, defaultFolderID, PID, Title, ProblemString, LearnerID, DateTime, ComponentID, Code, Answer ) "
					+ "VALUES ("
					+ folderID
					+ ", "
					+ folderID
					+ ", "
					+ (m_currentPID)
					+ ", '"
					+ str
					+ "_"
					+ (TextEscaper.encodeDisplay(m_problems.titles[m_indexOfLabel]))
					+ "', '"
					+ (TextEscaper.encodeDisplay(m_statement))
					+ "', '"
					+ (m_lerner.userName)
					+ "', getdate(), 30, '"
					+ (TextEscaper.encodeDisplay(m_code))
					+ "', '"
					+ (TextEscaper.encodeDisplay(m_cpn2BPanel.answerArea.getText()))
					+ "' )";
			DB.executeUpdate("INSERT-INTO-FolderProblem-02/*/*/*/folderID/*/*/*/" + folderID + "/*/*/*/defaultFolderID/*/*/*/" + folderID + "/*/*/*/PID/*/*/*/" + (m_currentPID) + "/*/*/*/Title/*/*/*/" + str + "/*/*/*/Title/*/*/*/" + (TextEscaper.encodeDisplay(m_problems.titles[m_indexOfLabel])) + "/*/*/*/ProblemString/*/*/*/" + (TextEscaper.encodeDisplay(m_statement)) + "/*/*/*/LearnerID/*/*/*/" + (m_lerner.userName) + "/*/*/*/Code/*/*/*/" + (TextEscaper.encodeDisplay(m_code)) + "/*/*/*/Answer/*/*/*/" + (TextEscaper.encodeDisplay(m_cpn2BPanel.answerArea.getText())));
		}
		else if (m_currentCPN == 3) {
			// CPN3 stores the statement as both ProblemString and Code, FunctionNO 0, the joined
			// functions from joinFunctions and the description text.
			if (null == m_cpn3Panel) {
				throw new Exception("m_currentCPN == CPN3, but mCPN3A == null");
			}
			DB.executeUpdate("INSERT INTO FolderProblem"
					+ "( folderID, defaultFolderID, PID, Title, ProblemString, LearnerID, DateTime, ComponentID, Code, FunctionNO, FunctionContent, Description ) "
					+ "VALUES ("
					+ folderID
					+ ", "
					+ folderID
					+ ", "
					+ (m_currentPID)
					+ ", '"
					+ str
					+ "_"
					+ (m_problems.titles[m_indexOfLabel])
					+ "', '"
					+ ((m_statement).replaceAll("'", "''"))
					+ "', '"
					+ (m_lerner.userName)
					+ "', getdate(), '"
					+ ((m_currentPID / 10000))
					+ "', '"
					+ ((m_statement).replaceAll("'", "''"))
					+ "', "
					+ "0"
					+ ", '"
					+ (m_cpn3Panel.joinFunctions())
					+ "', '"
					+ ((m_cpn3Panel.descriptionArea.getText()).replaceAll("'", "''"))
					+ "')");
		}
		else if (m_currentCPN == 4) {
			// For CPN4 only the panel's existence is checked; no folder entry is written.
			if (m_lerner.enabled) {
				if (null == m_cpn4APanel) {
					throw new Exception("m_currentCPN == CPN4 and mLearner.IsImportantObserve, but mCPN4A == null");
				}
			}
			else if (null == m_cpn4BPanel) {
				throw new Exception("m_currentCPN == CPN4 and NOT mLearner.IsImportantObserve, but mCPN4B == null");
			}
		}
		else if (m_currentCPN == 5) {
			// For CPN5 every editor item is saved, with no trimming to checked items, and
			// ComponentID is 60. The B panel uses the keyed insert -01, while the A panel adds
			// DSExplain and Algorithm.
			final StringBuffer buf = new StringBuffer();
			if (!m_lerner.enabled) {
				if (null == m_cpn5BPanel) {
					throw new Exception("m_currentCPN == CPN5 and NOT mLearner.IsImportantObserve, but mCPN5B == null");
				}
				final int end = m_cpn5BPanel.editor.getTotalCount() - 1;
				for (int i = 0; i <= end; ++i) {
					buf.append(m_cpn5BPanel.editor.getItemText(i)).append("\n");
				}
				sql = "INSERT INTO FolderProblem"
					+ "( folderID, defaultFolderID, PID, Title, ProblemString, LearnerID, DateTime, ComponentID, Code, AnswerCode ) "
					+ "VALUES ( "
					+ folderID
					+ ", "
					+ folderID
					+ ", "
					+ (m_currentPID)
					+ ", '"
					+ str
					+ "_"
					+ (m_problems.titles[m_indexOfLabel])
					+ "', '"
					+ (TextEscaper.encodeDisplay(m_statement))
					+ "', '"
					+ (m_lerner.userName)
					+ "', getdate(), 60, '"
					+ (TextEscaper.encodeDisplay(m_code))
					+ "', '"
					+ (TextEscaper.encodeDisplay(buf.toString()))
					+ "')";
				DB.executeUpdate("INSERT-INTO-FolderProblem-01/*/*/*/folderID/*/*/*/" + folderID + "/*/*/*/defaultFolderID/*/*/*/" + folderID + "/*/*/*/PID/*/*/*/" + (m_currentPID) + "/*/*/*/Title/*/*/*/" + str + "/*/*/*/Title/*/*/*/" + (m_problems.titles[m_indexOfLabel]) + "/*/*/*/ProblemString/*/*/*/" + (TextEscaper.encodeDisplay(m_statement)) + "/*/*/*/LearnerID/*/*/*/" + (m_lerner.userName) + "/*/*/*/Code/*/*/*/" + (TextEscaper.encodeDisplay(m_code)) + "/*/*/*/AnswerCode/*/*/*/" + (TextEscaper.encodeDisplay(buf.toString())));
				return;
			}
			if (null == m_cpn5APanel) {
				throw new Exception("m_currentCPN == CPN5 and mLearner.IsImportantObserve, but mCPN5A == null");
			}
			final int end = m_cpn5APanel.codeEditor.getTotalCount() - 1;
			for (int i = 0; i <= end; ++i) {
				buf.append(m_cpn5APanel.codeEditor.getItemText(i)).append("\n");
			}
			DB.executeUpdate("INSERT INTO FolderProblem"
					+ "( folderID, defaultFolderID, PID, Title, ProblemString, LearnerID, DateTime, ComponentID, Code, AnswerCode, DSExplain, Algorithm ) "
					+ "VALUES ("
					+ folderID
					+ ", "
					+ folderID
					+ ", "
					+ (m_currentPID)
					+ ", '"
					+ str
					+ "_"
					+ (m_problems.titles[m_indexOfLabel])
					+ "', '"
					+ ((m_statement).replaceAll("'", "''"))
					+ "', '"
					+ (m_lerner.userName)
					+ "', getdate(), 60, '"
					+ ((m_code).replaceAll("'", "''"))
					+ "', '"
					+ ((buf.toString()).replaceAll("'", "''"))
					+ "', '"
					+ ((m_cpn5APanel.dsArea.getText()).replaceAll("'", "''"))
					+ "', '"
					+ ((m_cpn5APanel.reasonArea.getText()).replaceAll("'", "''"))
					+ "')");
		}
		else if (m_currentCPN == 6) {
			// CPN6 stores the answer text; the A panel also stores its reason.
			if (m_lerner.enabled) {
				if (null == m_mainPanelFA) {
					throw new Exception("m_currentCPN == CPN6 and mLearner.IsImportantObserve, but mCPN6A == null");
				}
				DB.executeUpdate("INSERT INTO FolderProblem"
					+ "( folderID, defaultFolderID, PID, Title, ProblemString, LearnerID, DateTime, ComponentID, Code, Reason, Answer ) "
					+ "VALUES ("
					+ folderID
					+ ", "
					+ folderID
					+ ", "
					+ (m_currentPID)
					+ ", '"
					+ str
					+ "_"
					+ (m_problems.titles[m_indexOfLabel])
					+ "', '"
					+ ((m_statement).replaceAll("'", "''"))
					+ "', '"
					+ (m_lerner.userName)
					+ "', getdate(), '"
					+ ((m_currentPID / 10000))
					+ "', '"
					+ ((m_code).replaceAll("'", "''"))
					+ "', '"
					+ ((m_mainPanelFA.reasonArea.getText()).replaceAll("'", "''"))
					+ "', '"
					+ ((m_mainPanelFA.answerArea.getText()).replaceAll("'", "''"))
					+ "')");
				return;
			}
			if (null == m_mainPanelFB) {
				throw new Exception("m_currentCPN == CPN6 and NOT mLearner.IsImportantObserve, but mCPN6B == null");
			}
			DB.executeUpdate("INSERT INTO FolderProblem"
					+ "( folderID, defaultFolderID, PID, Title, ProblemString, LearnerID, DateTime, ComponentID, Code, Answer ) "
					+ "VALUES ("
					+ folderID
					+ ", "
					+ folderID
					+ ", "
					+ (m_currentPID)
					+ ", '"
					+ str
					+ "_"
					+ (m_problems.titles[m_indexOfLabel])
					+ "', '"
					+ ((m_statement).replaceAll("'", "''"))
					+ "', '"
					+ (m_lerner.userName)
					+ "', getdate(), '"
					+ ((m_currentPID / 10000))
					+ "', '"
					+ ((m_code).replaceAll("'", "''"))
					+ "', '"
					+ ((m_mainPanelFB.answerArea.getText()).replaceAll("'", "''"))
					+ "')");
		}
		else if (m_currentCPN == 7) {
			// CPN7 and CPN8 store the answer text of the LL sum and LL average panels.
			if (null == m_cpnLLSumPanel) {
				throw new Exception("m_currentCPN == CPNLLS, but mCPNLLSUM == null");
			}
			DB.executeUpdate("INSERT INTO FolderProblem"
					+ "( folderID, defaultFolderID, PID, Title,  ProblemString, LearnerID, DateTime, ComponentID, Code, Answer ) "
					+ "VALUES ("
					+ folderID
					+ ", "
					+ folderID
					+ ", "
					+ (m_currentPID)
					+ ", '"
					+ str
					+ "_"
					+ (m_problems.titles[m_indexOfLabel])
					+ "', '"
					+ ((m_statement).replaceAll("'", "''"))
					+ "', '"
					+ (m_lerner.userName)
					+ "', getdate(), '"
					+ ((m_currentPID / 10000))
					+ "', '"
					+ ((m_code).replaceAll("'", "''"))
					+ "', '"
					+ ((m_cpnLLSumPanel.answerArea.getText()).replaceAll("'", "''"))
					+ "')");
		}
		else if (m_currentCPN == 8) {
			if (null == m_cpnLLAvgPanel) {
				throw new Exception("m_currentCPN == CPNLLA, but mCPNLLAVG == null");
			}
			DB.executeUpdate("INSERT INTO FolderProblem"
					+ "( folderID, defaultFolderID, PID, Title, ProblemString, LearnerID, DateTime, ComponentID, Code, Answer ) "
					+ "VALUES ("
					+ folderID
					+ ", "
					+ folderID
					+ ", "
					+ (m_currentPID)
					+ ", '"
					+ str
					+ "_"
					+ (m_problems.titles[m_indexOfLabel])
					+ "', '"
					+ ((m_statement).replaceAll("'", "''"))
					+ "', '"
					+ (m_lerner.userName)
					+ "', getdate(), '"
					+ ((m_currentPID / 10000))
					+ "', '"
					+ ((m_code).replaceAll("'", "''"))
					+ "', '"
					+ ((m_cpnLLAvgPanel.answerArea.getText()).replaceAll("'", "''"))
					+ "')");
		}
		else throw new Exception("Wrong m_currentCPN value : " + m_currentCPN);
	}
	/** Called after the current problem was answered; updates the enabled problems and returns to the problem page. */
	final void submitAnswer(final boolean yes, final boolean leaky_mode_)
	{
		try {
			// yes means the answer was accepted. Its CorrectOrNot row must exist, and the answer
			// is copied into the folder when the phase's AddSolutionToFolder flag (editable) is
			// set.
			if (yes) {
				final QueryResult qr = DB.executeQuery("SELECT-CorrectOrNot-FROM-LatestAnsweringProgress-WHERE-01/*/*/*/LearnerID/*/*/*/" + (m_lerner.userName) + "/*/*/*/PID/*/*/*/" + m_currentPID + "/*/*/*/WeekNo/*/*/*/" + (m_currentPhase.index));
				if (!qr.next()) {
					throw new Exception("Cannot find tuple in LatestAnsweringProgress for LearnerID : " + (m_lerner.userName) + " AND PID : " + m_currentPID + " AND WeekNo : " + (m_currentPhase.index));
				}
				final String grade_text = qr.getString("CorrectOrNot");
				DB.closeResult(qr);
				if (!grade_text.equals("Y") && grade_text.equals("C")) {
				}
				if (DB.getPhase().editable) {
					saveAnswerToFolder();
				}
			}
			// Unless ProblemAssigner.isRestricted holds for this classification, submitToBackend
			// and hasUnfinishedProblems alternate for at most 11 attempts. A message is shown if
			// problems are still unfinished after that.
			if (!ProblemAssigner.isRestricted(m_lerner.indexA)) {
				boolean failed;
				int attempts = 0;
				do {
					submitToBackend(yes, leaky_mode_);
					++attempts;
				} while ((failed = hasUnfinishedProblems()) && attempts <= 10);
				if (failed) {
					JOptionPane.showMessageDialog(this, "\u7cfb\u7d71\u7121\u6cd5\u628a\u4e0b\u4e00\u984c\u8b8a\u7c97\u9ed1\u9ad4\u5b57\uff01\n\u9ebb\u7169\uff1a\n\u767b\u51fa\uff01\n\u95dcIE\uff01\n\u7136\u5f8c\u518d\u91cd\u65b0\u958bIE\u3001\u91cd\u65b0\u767b\u5165\uff01\n");
				}
			}
			// The labels are rebuilt from the database and the problem page is selected again, so
			// the learner sees the updated set.
			resetProblemView();
			problemJtabbedPane.setSelectedComponent(problemPanel);
		}
		catch (final Throwable e) {
			// Throwables go through rethrowUnchecked, so callers receive the original exception
			// although this method declares none.
			throw rethrowUnchecked(e);
		}
	}
	private void submitToBackend(final boolean yes, final boolean leaky_problem)
	{
		// A correct answer enables problems that depend on m_currentPID. An incorrect one enables
		// precedent problems only when leaky_problem is set, and otherwise nothing is called.
		if (yes) {
			ProblemAssigner.enableDependentProblems(m_lerner.indexA, m_lerner.userName, m_currentPID, m_currentPhase.index);
			return;
		}
		if (!yes && leaky_problem) {
			ProblemAssigner.enablePrecedentProblems(m_lerner.userName, m_currentPID, m_currentPhase.index);
		}
	}
	private boolean hasUnfinishedProblems()
	{
		// Reads two per-week counts for the learner, keyed -04 into counter and -03 into row_num.
		// Work counts as unfinished when counter is below the phase's problem count and row_num
		// does not exceed counter. With mode 5, counter 3 and row_num 2 give true; counter 5 gives
		// false for any row_num.
		int row_num = 0;
		int counter = 0;
		final QueryResult qr1 = DB.executeQuery("SELECT-COUNT(*)-AS-Counter-from-LatestAnsweringProgress-WHERE-04/*/*/*/LearnerID/*/*/*/" + (m_lerner.userName) + "/*/*/*/WeekNo/*/*/*/" + (m_currentPhase.index));
		if (qr1.next()) {
			counter = qr1.getInt("Counter");
		}
		DB.closeResult(qr1);
		final QueryResult qr2 = DB.executeQuery("SELECT-COUNT(*)-AS-Counter-from-LatestAnsweringProgress-WHERE-03/*/*/*/LearnerID/*/*/*/" + (m_lerner.userName) + "/*/*/*/WeekNo/*/*/*/" + (m_currentPhase.index));
		if (qr2.next()) {
			row_num = qr2.getInt("Counter");
		}
		DB.closeResult(qr2);
		if (counter < m_currentPhase.mode && row_num <= counter) {
			return true;
		}
		return false;
	}
	private void refreshProblemLabels()
	{
		// Per slot: an unanswered problem is enabled and bold only when flagsE is set, and
		// otherwise stays as resetProblemView left it. A problem answered 'C' or 'Y' is enabled,
		// red and bold. Each slot below mode then gets its title; numbers past 30 match no case.
		for (int i = 0; i < (m_currentPhase.mode); ++i) {
			if (!(m_problems.answers[i]).equals("C")
			  && !(m_problems.answers[i]).equals("Y")) {
				if ((m_problems.flagsE[i])) {
					enableLabel(i + 1);
					boldLabel(i + 1);
				}
			}
			else {
				enableLabel(i + 1);
				switch (i + 1) {
				case 1:
					probiemLabel1.setForeground (Color.RED);
					break;
				case 2:
					probiemLabel2.setForeground (Color.RED);
					break;
				case 3:
					probiemLabel3.setForeground (Color.RED);
					break;
				case 4:
					probiemLabel4.setForeground (Color.RED);
					break;
				case 5:
					probiemLabel5.setForeground (Color.RED);
					break;
				case 6:
					probiemLabel6.setForeground (Color.RED);
					break;
				case 7:
					probiemLabel7.setForeground (Color.RED);
					break;
				case 8:
					probiemLabel8.setForeground (Color.RED);
					break;
				case 9:
					probiemLabel9.setForeground (Color.RED);
					break;
				case 10:
					probiemLabel10.setForeground (Color.RED);
					break;
				case 11:
					probiemLabel11.setForeground (Color.RED);
					break;
				case 12:
					probiemLabel12.setForeground (Color.RED);
					break;
				case 13:
					probiemLabel13.setForeground (Color.RED);
					break;
				case 14:
					probiemLabel14.setForeground (Color.RED);
					break;
				case 15:
					probiemLabel15.setForeground (Color.RED);
					break;
				case 16:
					probiemLabel16.setForeground (Color.RED);
					break;
				case 17:
					probiemLabel17.setForeground (Color.RED);
					break;
				case 18:
					probiemLabel18.setForeground (Color.RED);
					break;
				case 19:
					probiemLabel19.setForeground (Color.RED);
					break;
				case 20:
					probiemLabel20.setForeground (Color.RED);
					break;
				case 21:
					probiemLabel21.setForeground (Color.RED);
					break;
				case 22:
					probiemLabel22.setForeground (Color.RED);
					break;
				case 23:
					probiemLabel23.setForeground (Color.RED);
					break;
				case 24:
					probiemLabel24.setForeground (Color.RED);
					break;
				case 25:
					probiemLabel25.setForeground (Color.RED);
					break;
				case 26:
					probiemLabel26.setForeground (Color.RED);
					break;
				case 27:
					probiemLabel27.setForeground (Color.RED);
					break;
				case 28:
					probiemLabel28.setForeground (Color.RED);
					break;
				case 29:
					probiemLabel29.setForeground (Color.RED);
					break;
				case 30:
					probiemLabel30.setForeground (Color.RED);
					break;
				default:
					break;
				}
				boldLabel(i + 1);
			}
			switch (i + 1) {
			case 1:
				probiemLabel1.setText (m_problems.titles[0]);
				break;
			case 2:
				probiemLabel2.setText (m_problems.titles[1]);
				break;
			case 3:
				probiemLabel3.setText (m_problems.titles[2]);
				break;
			case 4:
				probiemLabel4.setText (m_problems.titles[3]);
				break;
			case 5:
				probiemLabel5.setText (m_problems.titles[4]);
				break;
			case 6:
				probiemLabel6.setText (m_problems.titles[5]);
				break;
			case 7:
				probiemLabel7.setText (m_problems.titles[6]);
				break;
			case 8:
				probiemLabel8.setText (m_problems.titles[7]);
				break;
			case 9:
				probiemLabel9.setText (m_problems.titles[8]);
				break;
			case 10:
				probiemLabel10.setText (m_problems.titles[9]);
				break;
			case 11:
				probiemLabel11.setText (m_problems.titles[10]);
				break;
			case 12:
				probiemLabel12.setText (m_problems.titles[11]);
				break;
			case 13:
				probiemLabel13.setText (m_problems.titles[12]);
				break;
			case 14:
				probiemLabel14.setText (m_problems.titles[13]);
				break;
			case 15:
				probiemLabel15.setText (m_problems.titles[14]);
				break;
			case 16:
				probiemLabel16.setText (m_problems.titles[15]);
				break;
			case 17:
				probiemLabel17.setText (m_problems.titles[16]);
				break;
			case 18:
				probiemLabel18.setText (m_problems.titles[17]);
				break;
			case 19:
				probiemLabel19.setText (m_problems.titles[18]);
				break;
			case 20:
				probiemLabel20.setText (m_problems.titles[19]);
				break;
			case 21:
				probiemLabel21.setText (m_problems.titles[20]);
				break;
			case 22:
				probiemLabel22.setText (m_problems.titles[21]);
				break;
			case 23:
				probiemLabel23.setText (m_problems.titles[22]);
				break;
			case 24:
				probiemLabel24.setText (m_problems.titles[23]);
				break;
			case 25:
				probiemLabel25.setText (m_problems.titles[24]);
				break;
			case 26:
				probiemLabel26.setText (m_problems.titles[25]);
				break;
			case 27:
				probiemLabel27.setText (m_problems.titles[26]);
				break;
			case 28:
				probiemLabel28.setText (m_problems.titles[27]);
				break;
			case 29:
				probiemLabel29.setText (m_problems.titles[28]);
				break;
			case 30:
				probiemLabel30.setText (m_problems.titles[29]);
				break;
			default:
				break;
			}
		}
	}
	private void enableLabel(final int index_)
	{
		// Takes the one-based label number; any value outside 1 to 30 does nothing.
		switch (index_) {
		case 1:
			probiemLabel1.setEnabled (true);
			return;
		case 2:
			probiemLabel2.setEnabled (true);
			return;
		case 3:
			probiemLabel3.setEnabled (true);
			return;
		case 4:
			probiemLabel4.setEnabled (true);
			return;
		case 5:
			probiemLabel5.setEnabled (true);
			return;
		case 6:
			probiemLabel6.setEnabled (true);
			return;
		case 7:
			probiemLabel7.setEnabled (true);
			return;
		case 8:
			probiemLabel8.setEnabled (true);
			return;
		case 9:
			probiemLabel9.setEnabled (true);
			return;
		case 10:
			probiemLabel10.setEnabled (true);
			return;
		case 11:
			probiemLabel11.setEnabled (true);
			return;
		case 12:
			probiemLabel12.setEnabled (true);
			return;
		case 13:
			probiemLabel13.setEnabled (true);
			return;
		case 14:
			probiemLabel14.setEnabled (true);
			return;
		case 15:
			probiemLabel15.setEnabled (true);
			return;
		case 16:
			probiemLabel16.setEnabled (true);
			return;
		case 17:
			probiemLabel17.setEnabled (true);
			return;
		case 18:
			probiemLabel18.setEnabled (true);
			return;
		case 19:
			probiemLabel19.setEnabled (true);
			return;
		case 20:
			probiemLabel20.setEnabled (true);
			return;
		case 21:
			probiemLabel21.setEnabled (true);
			return;
		case 22:
			probiemLabel22.setEnabled (true);
			return;
		case 23:
			probiemLabel23.setEnabled (true);
			return;
		case 24:
			probiemLabel24.setEnabled (true);
			return;
		case 25:
			probiemLabel25.setEnabled (true);
			return;
		case 26:
			probiemLabel26.setEnabled (true);
			return;
		case 27:
			probiemLabel27.setEnabled (true);
			return;
		case 28:
			probiemLabel28.setEnabled (true);
			return;
		case 29:
			probiemLabel29.setEnabled (true);
			return;
		case 30:
			probiemLabel30.setEnabled (true);
			break;
		default:
			break;
		}
	}
	private void boldLabel(final int index_)
	{
		// Sets a bold 12-point Dialog font on the one-based label; any value outside 1 to 30 does
		// nothing.
		switch (index_) {
		case 1:
			probiemLabel1.setFont(new Font("Dialog", Font.BOLD, 12));
			return;
		case 2:
			probiemLabel2.setFont(new Font("Dialog", Font.BOLD, 12));
			return;
		case 3:
			probiemLabel3.setFont(new Font("Dialog", Font.BOLD, 12));
			return;
		case 4:
			probiemLabel4.setFont(new Font("Dialog", Font.BOLD, 12));
			return;
		case 5:
			probiemLabel5.setFont(new Font("Dialog", Font.BOLD, 12));
			return;
		case 6:
			probiemLabel6.setFont(new Font("Dialog", Font.BOLD, 12));
			return;
		case 7:
			probiemLabel7.setFont(new Font("Dialog", Font.BOLD, 12));
			return;
		case 8:
			probiemLabel8.setFont(new Font("Dialog", Font.BOLD, 12));
			return;
		case 9:
			probiemLabel9.setFont(new Font("Dialog", Font.BOLD, 12));
			return;
		case 10:
			probiemLabel10.setFont(new Font("Dialog", Font.BOLD, 12));
			return;
		case 11:
			probiemLabel11.setFont(new Font("Dialog", Font.BOLD, 12));
			return;
		case 12:
			probiemLabel12.setFont(new Font("Dialog", Font.BOLD, 12));
			return;
		case 13:
			probiemLabel13.setFont(new Font("Dialog", Font.BOLD, 12));
			return;
		case 14:
			probiemLabel14.setFont(new Font("Dialog", Font.BOLD, 12));
			return;
		case 15:
			probiemLabel15.setFont(new Font("Dialog", Font.BOLD, 12));
			return;
		case 16:
			probiemLabel16.setFont(new Font("Dialog", Font.BOLD, 12));
			return;
		case 17:
			probiemLabel17.setFont(new Font("Dialog", Font.BOLD, 12));
			return;
		case 18:
			probiemLabel18.setFont(new Font("Dialog", Font.BOLD, 12));
			return;
		case 19:
			probiemLabel19.setFont(new Font("Dialog", Font.BOLD, 12));
			return;
		case 20:
			probiemLabel20.setFont(new Font("Dialog", Font.BOLD, 12));
			return;
		case 21:
			probiemLabel21.setFont(new Font("Dialog", Font.BOLD, 12));
			return;
		case 22:
			probiemLabel22.setFont(new Font("Dialog", Font.BOLD, 12));
			return;
		case 23:
			probiemLabel23.setFont(new Font("Dialog", Font.BOLD, 12));
			return;
		case 24:
			probiemLabel24.setFont(new Font("Dialog", Font.BOLD, 12));
			return;
		case 25:
			probiemLabel25.setFont(new Font("Dialog", Font.BOLD, 12));
			return;
		case 26:
			probiemLabel26.setFont(new Font("Dialog", Font.BOLD, 12));
			return;
		case 27:
			probiemLabel27.setFont(new Font("Dialog", Font.BOLD, 12));
			return;
		case 28:
			probiemLabel28.setFont(new Font("Dialog", Font.BOLD, 12));
			return;
		case 29:
			probiemLabel29.setFont(new Font("Dialog", Font.BOLD, 12));
			return;
		case 30:
			probiemLabel30.setFont(new Font("Dialog", Font.BOLD, 12));
			break;
		default:
			break;
		}
	}
	/** Selects the problem of the given label index and shows its statement. */
	final void selectProblem(final int index_) throws Throwable
	{
		// Each click first checks for a newer login and a changed version before the selection
		// changes. Either case ends the program.
		if (hasNewLogin()) {
			kickOut();
		}
		final String productName = "PAL";
		final String tablePVersion;
		if (!(tablePVersion = getVersion()).equals(DB.getVersion())) {
			JOptionPane.showMessageDialog(this, productName + " has been upgraded.  Currently, you are using version : " + (DB.getVersion()) + ".\n" + "The most recent " + productName + " version number is now : " + tablePVersion + ".\n" + "Please download the most recent version of " + productName + " and use it.\n" + "We apologize for the inconveniences that this version change may have caused you.\n");
			logout();
			System.exit(0);
			return;
		}
		final CalMainFrame f = this;
		// All borders are cleared first, so at most one label carries the selection border
		// afterwards.
		f.probiemLabel1.setBorder(null);
		f.probiemLabel2.setBorder(null);
		f.probiemLabel3.setBorder(null);
		f.probiemLabel4.setBorder(null);
		f.probiemLabel5.setBorder(null);
		f.probiemLabel6.setBorder(null);
		f.probiemLabel7.setBorder(null);
		f.probiemLabel8.setBorder(null);
		f.probiemLabel9.setBorder(null);
		f.probiemLabel10.setBorder(null);
		f.probiemLabel11.setBorder(null);
		f.probiemLabel12.setBorder(null);
		f.probiemLabel13.setBorder(null);
		f.probiemLabel14.setBorder(null);
		f.probiemLabel15.setBorder(null);
		f.probiemLabel16.setBorder(null);
		f.probiemLabel17.setBorder(null);
		f.probiemLabel18.setBorder(null);
		f.probiemLabel19.setBorder(null);
		f.probiemLabel20.setBorder(null);
		f.probiemLabel21.setBorder(null);
		f.probiemLabel22.setBorder(null);
		f.probiemLabel23.setBorder(null);
		f.probiemLabel24.setBorder(null);
		f.probiemLabel25.setBorder(null);
		f.probiemLabel26.setBorder(null);
		f.probiemLabel27.setBorder(null);
		f.probiemLabel28.setBorder(null);
		f.probiemLabel29.setBorder(null);
		f.probiemLabel30.setBorder(null);
		// Only an enabled slot becomes the selection. index_ must be 0 to 29, because every array
		// is indexed with it below.
		if ((m_problems.flagsE[index_])) {
			m_indexOfLabel = index_;
			final int labelKey = m_indexOfLabel;
			final CalMainFrame b = this;
			if ((0 == labelKey)) {b.probiemLabel1.setBorder (LineBorder.createBlackLineBorder());}
			else if ((1 == labelKey)) {b.probiemLabel2.setBorder (LineBorder.createBlackLineBorder());}
			else if ((2 == labelKey)) {b.probiemLabel3.setBorder (LineBorder.createBlackLineBorder());}
			else if ((3 == labelKey)) {b.probiemLabel4.setBorder (LineBorder.createBlackLineBorder());}
			else if ((4 == labelKey)) {b.probiemLabel5.setBorder (LineBorder.createBlackLineBorder());}
			else if ((5 == labelKey)) {b.probiemLabel6.setBorder (LineBorder.createBlackLineBorder());}
			else if ((6 == labelKey)) {b.probiemLabel7.setBorder (LineBorder.createBlackLineBorder());}
			else if ((7 == labelKey)) {b.probiemLabel8.setBorder (LineBorder.createBlackLineBorder());}
			else if ((8 == labelKey)) {b.probiemLabel9.setBorder (LineBorder.createBlackLineBorder());}
			else if ((9 == labelKey)) {b.probiemLabel10.setBorder (LineBorder.createBlackLineBorder());}
			else if ((10 == labelKey)) {b.probiemLabel11.setBorder (LineBorder.createBlackLineBorder());}
			else if ((11 == labelKey)) {b.probiemLabel12.setBorder (LineBorder.createBlackLineBorder());}
			else if ((12 == labelKey)) {b.probiemLabel13.setBorder (LineBorder.createBlackLineBorder());}
			else if ((13 == labelKey)) {b.probiemLabel14.setBorder (LineBorder.createBlackLineBorder());}
			else if ((14 == labelKey)) {b.probiemLabel15.setBorder (LineBorder.createBlackLineBorder());}
			else if ((15 == labelKey)) {b.probiemLabel16.setBorder (LineBorder.createBlackLineBorder());}
			else if ((16 == labelKey)) {b.probiemLabel17.setBorder (LineBorder.createBlackLineBorder());}
			else if ((17 == labelKey)) {b.probiemLabel18.setBorder (LineBorder.createBlackLineBorder());}
			else if ((18 == labelKey)) {b.probiemLabel19.setBorder (LineBorder.createBlackLineBorder());}
			else if ((19 == labelKey)) {b.probiemLabel20.setBorder (LineBorder.createBlackLineBorder());}
			else if ((20 == labelKey)) {b.probiemLabel21.setBorder (LineBorder.createBlackLineBorder());}
			else if ((21 == labelKey)) {b.probiemLabel22.setBorder (LineBorder.createBlackLineBorder());}
			else if ((22 == labelKey)) {b.probiemLabel23.setBorder (LineBorder.createBlackLineBorder());}
			else if ((23 == labelKey)) {b.probiemLabel24.setBorder (LineBorder.createBlackLineBorder());}
			else if ((24 == labelKey)) {b.probiemLabel25.setBorder (LineBorder.createBlackLineBorder());}
			else if ((25 == labelKey)) {b.probiemLabel26.setBorder (LineBorder.createBlackLineBorder());}
			else if ((26 == labelKey)) {b.probiemLabel27.setBorder (LineBorder.createBlackLineBorder());}
			else if ((27 == labelKey)) {b.probiemLabel28.setBorder (LineBorder.createBlackLineBorder());}
			else if ((28 == labelKey)) {b.probiemLabel29.setBorder (LineBorder.createBlackLineBorder());}
			else if ((29 == labelKey)) {b.probiemLabel30.setBorder (LineBorder.createBlackLineBorder());}
			else throw new Exception("Invalid label-index : " + labelKey);
			// The statement shows under the same phase rules as in resetProblemView: always in
			// 101, in 202 outside a session, and in 303 when canGoAhead allows. A graded 303
			// problem and all other cases show fixed notes.
			if ((m_currentPhase.errorLimit == 101)
			  || ((m_currentPhase.errorLimit == 202)
			    && !TextAreaKeys.isSessionInProgress())
			  || ((m_currentPhase.errorLimit == 303)
			    && canGoAhead(m_problems.scores[m_indexOfLabel]))) {
				problemAnswerArea.setText(m_problems.memos[m_indexOfLabel]);
			}
			else if ((m_currentPhase.errorLimit == 303)
			  && isGradeAssessed(m_problems.scores[m_indexOfLabel])) {
				problemAnswerArea.setText("The grade for this problem is already assessed.");
			}
			else {
				problemAnswerArea.setText("The statement of this problem cannot be shown yet.");
			}
			// Moves the caret to the start so a long statement is shown from its first line.
			problemAnswerArea.setCaretPosition(0);
			// The selection fields change after the text is set. saveCurrentProblem still sees the
			// old m_selectedPID for its first update before replacing it.
			m_statement = m_problems.memos[m_indexOfLabel];
			saveCurrentProblem();
			m_currentCPNType = cpnTypeOf(m_problems.codes[m_indexOfLabel]);
			m_code = m_problems.remarks[m_indexOfLabel];
		} else {
			// A disabled slot shows a message and sets m_indexOfLabel to -1, so the answer page
			// refuses until an enabled problem is chosen. m_selectedPID keeps the previous value.
			problemAnswerArea.setText("\u6b64\u984c\u76ee\u524d\u7121\u6cd5\u4f5c\u7b54\uff0c\u8acb\u9078\u64c7\u5176\u4ed6\u80fd\u5920\u4f5c\u7b54\u7684\u984c\u76ee");
			m_indexOfLabel = -1;
		}
		final String info = m_problems.scores[index_] + "(" + m_problems.titles[index_] + ")";
		if ((m_problems.flagsE[index_])) {
			new StringBuilder().append("click enabled problem-label : ").append(info);
			// DB.reset() is called on both the enabled and the disabled path before returning.
			DB.reset();
			return;
		}
		new StringBuilder().append("click disabled problem-label : ").append(info);
		DB.reset();
	}
	/** Search for the label corresponding to the given PID and return its statement. */
	private String getProblemStatement(final int pid)
	{
		// Scans all 30 slots, not only the first mode, and returns the statement of the first slot
		// whose PID matches, or "N/A" when none does.
		String statement = "N/A";
		boolean found = false;
		for (int i = 0; i < 30 && !found; ++i) {
			if ((m_problems.scores[i] == pid)) {
				found = true;
				statement = m_problems.memos[i];
			}
		}
		return (statement);
	}
	private static int cpnTypeOf(final String componentID_)
	{
		// ComponentID to answer panel type: '11' to '15' give 1, '30' gives 2, '40' 3, '50' 4,
		// '60' 5, '70' 6, '31' 7 and '32' 8. Anything else gives 0, which onAnswerPanelShown
		// rejects with an exception.
		int type;
		if ((componentID_.equals("11"))
		  || (componentID_.equals("12"))
		  || (componentID_.equals("13"))
		  || (componentID_.equals("14"))
		  || (componentID_.equals("15"))) {type = 1;}
		else if ((componentID_.equals("30"))) {type = 2;}
		else if ((componentID_.equals("40"))) {type = 3;}
		else if ((componentID_.equals("50"))) {type = 4;}
		else if ((componentID_.equals("60"))) {type = 5;}
		else if ((componentID_.equals("70"))) {type = 6;}
		else if ((componentID_.equals("31"))) {type = 7;}
		else if ((componentID_.equals("32"))) {type = 8;}
		else {type = 0;}
		return (type);
	}
	final void confirmLogout() throws Throwable
	{
		// Asks for confirmation only when a problem set is loaded and no reset happened. Option 0
		// logs out and exits; any other result, including -1 from closing the dialog, selects the
		// answering area again. After a reset, or with mode 0, a notice is shown and logout
		// follows.
		if (!m_reset && m_currentPhase.mode != 0) {
			final Object[] options = {"\u78ba\u5b9a", "\u53d6\u6d88"};
			final int selectedBTN = JOptionPane.showOptionDialog(null, "\u4f60\u78ba\u5b9a\u8981\u767b\u51fa\u55ce\uff1f", "\u4f60\u6b63\u5728\u8981\u6c42\u767b\u51fa", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
			if (selectedBTN == 0) {
				logout();
				System.exit(0);
				return;
			}
			systemInfoPanel.setSelectedComponent(panelForCpn1AB2);
			return;
		}
		JOptionPane.showMessageDialog(this, "\u7cfb\u7d71\u5c07\u76f4\u63a5\u505a\u767b\u51fa\u52d5\u4f5c\u3002");
		logout();
		System.exit(0);
	}
	/** Replaces every code item of src that is not marked 'R' before 'E' with the learner's line from the code editor. */
	static String filterCode(final String src, final ItemListPanel codeEditor, final BooleanObj r_codeEmpty_)
	{
		final String[] codeItems = src.split("\uff04");
		final int itemNum = codeItems.length;
		String newCode = "";
		// The flag starts true and turns false as soon as any editor line read is non-empty.
		r_codeEmpty_.val = true;
		for (int i = 0; i < itemNum; ++i) {
			final String originalMinus = codeEditor.getItemText(i);
			if (0 != originalMinus.length()) {
				r_codeEmpty_.val = false;
			}
			final int pos_R = codeItems[i].indexOf('R', 0);
			final int pos_E = codeItems[i].indexOf('E', 0);
			// An item is kept as stored when an 'R' appears before any 'E'; a missing letter
			// counts as Integer.MAX_VALUE. So 'R1E' and 'R2' are kept, while 'E3' and 'X', which
			// has neither letter, are rebuilt.
			if (((pos_R == -1) ? Integer.MAX_VALUE : pos_R) < ((pos_E == -1) ? Integer.MAX_VALUE : pos_E)) {
				newCode = newCode + codeItems[i] + "\uff04";
			}
			else {
				newCode = newCode + "E\uff0a"
				  + ((originalMinus.length() > 0) ? originalMinus : "\n")
				  + '\uff03'
				  + ((originalMinus.length() > 0) ? originalMinus : "\n")
				  + '\uff04';
			}
		}
		return (newCode);
	}
	/** Saves the code of the given CPN1 or CPN5 editor into LatestAnsweringProgress. */
	private void saveCodeToDb(final int cpn_, final boolean classification_, final ItemListPanel codeEditor) throws Throwable
	{
		// Reads the stored Code for m_currentPID, restores its newlines with
		// TextEscaper.unescapeNewlines, and merges the editor lines into it through filterCode.
		final String sql = "SELECT * FROM Problem WHERE PID = " + (m_currentPID);
		final QueryResult rs = DB.executeQuery("SELECT-*-FROM-Problem-WHERE-09/*/*/*/PID/*/*/*/" + (m_currentPID));
		if (!rs.next()) {
			throw new Exception("Cannot retrieve tuple from Problem[] when PID = " + (m_currentPID));
		}
		final String rawString = TextEscaper.unescapeNewlines(rs.getString("Code"));
		DB.closeResult(rs);
		final BooleanObj codeEmpty = new BooleanObj(false);
		final String newCode = filterCode(rawString, codeEditor, codeEmpty);
		// When every editor line is empty nothing is written; a message is shown and the method
		// returns.
		if ((codeEmpty.val)) {
			JOptionPane.showMessageDialog(this, "\u4f60\u9019\u4e00\u984c\u7684\u7a0b\u5f0f\u662f\u7a7a\u767d\u7684\u55ce\uff1f\u7cfb\u7d71\u7121\u6cd5\u5c07\u5b83\u5b58\u5165\u8cc7\u6599\u5eab\uff01\n\u5982\u679c\u4f60\u9019\u4e00\u984c\u7684\u7a0b\u5f0f\u4e0d\u662f\u7a7a\u767d\uff0c\u5c31\u8acb\u91cd\u505a\u4e00\u6b21\u525b\u624d\u7684\u52d5\u4f5c\uff01\n\u5982\u679c\u9019\u500b\u4e0d\u6b63\u5e38\u7684\u72c0\u6cc1\u6301\u7e8c\u51fa\u73fe\uff0c\u5c31\u9ebb\u7169\u5230CAL\u7248\u56de\u5831\uff01\u8b1d\u8b1d\uff01\u3002\n\u8a0a\u606fID : AnotherCPN1and5UpdateLAP");
			return;
		}
		final String code = newCode;
		final boolean classification = classification_;
		final CalMainFrame f = this;
		// classification_ is m_lerner.enabled as passed by saveCurrentCpn. true uses the A panel
		// fields (Reason for CPN1; DSExplain and Algorithm for CPN5), false stores AnswerCode
		// only.
		if (cpn_ == 1 && classification) {
			DB.executeUpdate("UPDATE LatestAnsweringProgress"
				    + " SET AnswerCode = '" + (TextEscaper.encodeDisplay(code)) + "'"
				    + " , Reason = '" + (TextEscaper.encodeDisplay(f.m_cpn1APanel.reasonArea.getText())) + "'"
				    + " WHERE LearnerID = '" + (f.m_lerner.userName) + "'"
				    + "   AND PID = " + (f.m_currentPID)
				    + "    AND WeekNo = " + (f.m_currentPhase.index));
			return;
		}
		if (cpn_ == 1 && !classification) {
			DB.executeUpdate("UPDATE LatestAnsweringProgress"
				    + " SET AnswerCode = '" + (TextEscaper.encodeDisplay(code)) + "'"
				    + " WHERE LearnerID = '" + (f.m_lerner.userName) + "'"
				    + "   AND PID = " + (f.m_currentPID)
				    + "    AND WeekNo = " + (f.m_currentPhase.index));
			return;
		}
		if (cpn_ == 5 && classification) {
			DB.executeUpdate("UPDATE LatestAnsweringProgress"
				    + " SET AnswerCode = '" + (TextEscaper.encodeDisplay(code)) + "'"
				    + " , DSExplain = '" + (TextEscaper.encodeDisplay(f.m_cpn5APanel.dsArea.getText())) + "'"
				    + " , Algorithm = '" + (TextEscaper.encodeDisplay(f.m_cpn5APanel.reasonArea.getText())) + "'"
				    + " WHERE LearnerID = '" + (f.m_lerner.userName) + "'"
				    + "   AND PID = " + (f.m_currentPID)
				    + "    AND WeekNo = " + (f.m_currentPhase.index));
			return;
		}
		if (cpn_ == 5 && !classification) {
			// The CPN5 B panel writes only when its codeChanged flag is false and the merged code
			// differs from savedCode. It then stores the written code, so an identical save is
			// skipped next time.
			if (!f.m_cpn5BPanel.codeChanged && !code.equals(f.m_cpn5BPanel.savedCode)) {
				final String sql2 = "UPDATE LatestAnsweringProgress"
				    + " SET AnswerCode = '" + (TextEscaper.encodeDisplay(code)) + "'"
				    + " WHERE LearnerID = '" + (f.m_lerner.userName) + "'"
				    + "   AND PID = " + (f.m_currentPID)
				    + "    AND WeekNo = " + (f.m_currentPhase.index);
				DB.executeUpdate("UPDATE-LatestAnsweringProgress-15/*/*/*/AnswerCode/*/*/*/" + (TextEscaper.encodeDisplay(code)) + "/*/*/*/LearnerID/*/*/*/" + (f.m_lerner.userName) + "/*/*/*/PID/*/*/*/" + (f.m_currentPID) + "/*/*/*/WeekNo/*/*/*/" + (f.m_currentPhase.index));
				f.m_cpn5BPanel.savedCode = new String(code);
			}
			return;
		}
		// Reached only for a cpn_ other than 1 or 5.
		throw new Exception("How come CPN = " + cpn_ + " and classification = " + classification + "?");
	}
	/** Saves the answer of the current CPN into LatestAnsweringProgress. */
	final void saveCurrentCpn() throws Throwable
	{
		// Writes the live panel's answer for m_currentPID and this week. CPN1 and CPN5 go through
		// saveCodeToDb and throw when their panel is missing. CPN2, 3 and 6 skip a missing panel
		// without error, and CPN4, 7 and 8 write nothing.
		if (m_currentCPN == 1) {
			if (m_lerner.enabled) {
				if (null != m_cpn1APanel) {
					saveCodeToDb(1, m_lerner.enabled, m_cpn1APanel.codeEditor);
					return;
				}
				throw new Exception("m_currentCPN = 1 and m_isImportantObserveUser but mCPN1A = null");
			}
			if (null != m_cpn1BPanel) {
				saveCodeToDb(1, m_lerner.enabled, m_cpn1BPanel.codeEditor);
				return;
			}
			throw new Exception("m_currentCPN = 1 and NOT m_isImportantObserveUser but mCPN1B = null");
		}
		if (m_currentCPN == 2) {
			if (m_lerner.enabled) {
				if (null != m_cpn2APanel) {
					DB.executeUpdate("UPDATE LatestAnsweringProgress SET Answer = '"
					    + (TextEscaper.encodeDisplay(m_cpn2APanel.answerArea.getText()))
					    + "', Reason = '" + (TextEscaper.encodeDisplay(m_cpn2APanel.reasonArea.getText()))
					    + "', DateTime = getDate() "
					    + " WHERE LearnerID = '" + (m_lerner.userName)
					    + "'  AND PID = " + (m_currentPID)
					    + "   AND WeekNo = " + (m_currentPhase.index));
				}
			}
			else if (null != m_cpn2BPanel) {
				new StringBuilder().append("UPDATE LatestAnsweringProgress SET Answer = '").append(TextEscaper.encodeDisplay(m_cpn2BPanel.answerArea.getText()))
				    .append("', DateTime = getDate() ").append(" WHERE LearnerID = '").append(m_lerner.userName)
				    .append("'  AND PID = ").append(m_currentPID).append("   AND WeekNo = ").append(m_currentPhase.index).toString();
				// The CPN2 B answer is encoded with TextEscaper.encodeDisplay and passed as the
				// keyed update -12.
				DB.executeUpdate("UPDATE-LatestAnsweringProgress-12/*/*/*/Answer/*/*/*/" + (TextEscaper.encodeDisplay(m_cpn2BPanel.answerArea.getText())) + "/*/*/*/LearnerID/*/*/*/" + (m_lerner.userName) + "/*/*/*/PID/*/*/*/" + (m_currentPID) + "/*/*/*/WeekNo/*/*/*/" + (m_currentPhase.index));
			}
			return;
		}
		// For CPN3 both values of m_lerner.enabled write the same Description and FunctionContent
		// fields from m_cpn3Panel.
		if (m_currentCPN == 3) {
			if (m_lerner.enabled) {
				if (null != m_cpn3Panel) {
					DB.executeUpdate("UPDATE LatestAnsweringProgress"
							+ " SET Description = '" + (TextEscaper.encodeDisplay(m_cpn3Panel.descriptionArea.getText())) + "'"
							+ ", FunctionContent = '" + (m_cpn3Panel.joinFunctions()) + "'"
							+ " WHERE LearnerID = '" + (m_lerner.userName) + "'"
							+ " AND PID = " + (m_currentPID)
							+ "  AND WeekNo = " + (m_currentPhase.index));
				}
			}
			else if (null != m_cpn3Panel) {
				DB.executeUpdate("UPDATE LatestAnsweringProgress"
						+ " SET Description = '" + (TextEscaper.encodeDisplay(m_cpn3Panel.descriptionArea.getText())) + "'"
						+ ", FunctionContent = '" + (m_cpn3Panel.joinFunctions()) + "'"
						+ " WHERE LearnerID = '" + (m_lerner.userName) + "'"
						+ " AND PID = " + (m_currentPID)
						+ "  AND WeekNo = " + (m_currentPhase.index));
			}
			return;
		}
		if (m_currentCPN == 4) {
			return;
		}
		if (m_currentCPN == 5) {
			if (m_lerner.enabled) {
				if (null != m_cpn5APanel) {
					saveCodeToDb(5, m_lerner.enabled, m_cpn5APanel.codeEditor);
					return;
				}
				throw new Exception("m_currentCPN = 5 and m_isImportantObserveUser but mCPN5A = null");
			}
			if (null != m_cpn5BPanel) {
				saveCodeToDb(5, m_lerner.enabled, m_cpn5BPanel.editor);
				return;
			}
			throw new Exception("m_currentCPN = 5 and NOT m_isImportantObserveUser but mCPN5B = null");
		}
		if (m_currentCPN == 6) {
			if (m_lerner.enabled) {
				if (null != m_mainPanelFA) {
					DB.executeUpdate("UPDATE LatestAnsweringProgress"
							+ " SET Answer = '" + (TextEscaper.encodeDisplay(m_mainPanelFA.answerArea.getText())) + "'"
							+ ", Reason = '" + (TextEscaper.encodeDisplay(m_mainPanelFA.reasonArea.getText())) + "'"
							+ ", DateTime = getDate() "
							+ " WHERE LearnerID = '" + (m_lerner.userName) + "'"
							+ " AND PID = " + (m_currentPID)
							+ "  AND WeekNo = " + (m_currentPhase.index));
				}
			}
			else if (null != m_mainPanelFB) {
				DB.executeUpdate("UPDATE LatestAnsweringProgress"
						+ " SET Answer = '" + (TextEscaper.encodeDisplay(m_mainPanelFB.answerArea.getText())) + "'"
						+ ", DateTime = getDate() "
						+ " WHERE LearnerID = '" + (m_lerner.userName) + "'"
						+ " AND PID = " + (m_currentPID)
						+ "  AND WeekNo = " + (m_currentPhase.index));
			}
		}
	}
	void onWindowClosing(final WindowEvent evt)
	{
		// Reached because the default close operation does nothing. confirmLogout either exits or
		// leaves the window open.
		try {
			confirmLogout();
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in formWindowClosing() of CALApplet : ", e);
		}
	}
	private void onAnsweringAreaShown(final ComponentEvent evt)
	{
		// The login check has its own catch, so m_inAnsweringArea is still set when that check
		// fails.
		try {
			try {
				if (hasNewLogin()) {
					kickOut();
				}
			}
			catch (final Throwable e) {
				E.ShowExceptionDialog("Exception occurred within jPanel\u7b54\u984c\u5340_componentShown().", e);
			}
			m_inAnsweringArea = true;
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in jPanel\u7b54\u984c\u5340.componentShown() of CALApplet : ", e);
		}
	}
	void onProblemPageShown(final ComponentEvent evt)
	{
		// Coming back to the problem page saves the loaded problem's pending answer when
		// m_answerSaved is false. With m_currentPID -2 nothing is loaded, so nothing is saved.
		try {
			System.gc();
			if (hasNewLogin()) {
				kickOut();
			}
			DB.reset();
			if (m_currentPhase.errorLimit == 202 && m_lerner.dirty) {
				if (m_lerner.levelB == 11) {
					panelForCpn1AB.setBackground(Color.CYAN);
				}
				else if (m_lerner.levelB == 12) {
					panelForCpn1AB.setBackground(Color.MAGENTA);
				}
			}
			if (!m_answerSaved && m_currentPID != -2) {
				saveCurrentCpn();
			}
			// The user is still in the answering area but no longer on the answer page, so
			// keystrokes stop being recorded.
			m_inAnsweringArea = true;
			m_onAnswerPage = false;
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in jPanel\u984c\u76ee\u9801.componentShown() of CALApplet : ", e);
		}
	}
	/**
	 * Label 1 maps to slot 0. Each of the thirty handlers passes its label number minus one and
	 * hands any failure to E.ShowExceptionDialog.
	 */
	private void ProblemLabelMouseListener1(final MouseEvent evt)
	{
		try {
			selectProblem(0);
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in probiemLabel1.mouseClicked() of CALApplet : ", e);
		}
	}
	private void ProblemLabelMouseListener2(final MouseEvent evt)
	{
		try {
			selectProblem(1);
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in probiemLabel2.mouseClicked() of CALApplet : ", e);
		}
	}
	private void ProblemLabelMouseListener3(final MouseEvent evt)
	{
		try {
			selectProblem(2);
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in probiemLabel3.mouseClicked() of CALApplet : ", e);
		}
	}
	private void ProblemLabelMouseListener4(final MouseEvent evt)
	{
		try {
			selectProblem(3);
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in probiemLabel4.mouseClicked() of CALApplet : ", e);
		}
	}
	private void ProblemLabelMouseListener5(final MouseEvent evt)
	{
		try {
			selectProblem(4);
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in probiemLabel5.mouseClicked() of CALApplet : ", e);
		}
	}
	private void ProblemLabelMouseListener6(final MouseEvent evt)
	{
		try {
			selectProblem(5);
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in probiemLabel6.mouseClicked() of CALApplet : ", e);
		}
	}
	private void ProblemLabelMouseListener7(final MouseEvent evt)
	{
		try {
			selectProblem(6);
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in probiemLabel7.mouseClicked() of CALApplet : ", e);
		}
	}
	private void ProblemLabelMouseListener8(final MouseEvent evt)
	{
		try {
			selectProblem(7);
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in probiemLabel8.mouseClicked() of CALApplet : ", e);
		}
	}
	private void ProblemLabelMouseListener9(final MouseEvent evt)
	{
		try {
			selectProblem(8);
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in probiemLabel9.mouseClicked() of CALApplet : ", e);
		}
	}
	private void ProblemLabelMouseListener10(final MouseEvent evt)
	{
		try {
			selectProblem(9);
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in probiemLabel10.mouseClicked() of CALApplet : ", e);
		}
	}
	private void ProblemLabelMouseListener11(final MouseEvent evt)
	{
		try {
			selectProblem(10);
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in probiemLabel11.mouseClicked() of CALApplet : ", e);
		}
	}
	private void ProblemLabelMouseListener12(final MouseEvent evt)
	{
		try {
			selectProblem(11);
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in probiemLabel12.mouseClicked() of CALApplet : ", e);
		}
	}
	private void ProblemLabelMouseListener13(final MouseEvent evt)
	{
		try {
			selectProblem(12);
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in probiemLabel13.mouseClicked() of CALApplet : ", e);
		}
	}
	private void ProblemLabelMouseListener14(final MouseEvent evt)
	{
		try {
			selectProblem(13);
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in probiemLabel14.mouseClicked() of CALApplet : ", e);
		}
	}
	private void ProblemLabelMouseListener15(final MouseEvent evt)
	{
		try {
			selectProblem(14);
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in probiemLabel15.mouseClicked() of CALApplet : ", e);
		}
	}
	private void ProblemLabelMouseListener16(final MouseEvent evt)
	{
		try {
			selectProblem(15);
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in probiemLabel16.mouseClicked() of CALApplet : ", e);
		}
	}
	private void ProblemLabelMouseListener17(final MouseEvent evt)
	{
		try {
			selectProblem(16);
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in probiemLabel17.mouseClicked() of CALApplet : ", e);
		}
	}
	private void ProblemLabelMouseListener18(final MouseEvent evt)
	{
		try {
			selectProblem(17);
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in probiemLabel18.mouseClicked() of CALApplet : ", e);
		}
	}
	private void ProblemLabelMouseListener19(final MouseEvent evt)
	{
		try {
			selectProblem(18);
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in probiemLabel19.mouseClicked() of CALApplet : ", e);
		}
	}
	private void ProblemLabelMouseListener20(final MouseEvent evt)
	{
		try {
			selectProblem(19);
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in probiemLabel20.mouseClicked() of CALApplet : ", e);
		}
	}
	private void ProblemLabelMouseListener21(final MouseEvent evt)
	{
		try {
			selectProblem(20);
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in probiemLabel21.mouseClicked() of CALApplet : ", e);
		}
	}
	private void ProblemLabelMouseListener22(final MouseEvent evt)
	{
		try {
			selectProblem(21);
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in probiemLabel22.mouseClicked() of CALApplet : ", e);
		}
	}
	private void ProblemLabelMouseListener23(final MouseEvent evt)
	{
		try {
			selectProblem(22);
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in probiemLabel23.mouseClicked() of CALApplet : ", e);
		}
	}
	private void ProblemLabelMouseListener24(final MouseEvent evt)
	{
		try {
			selectProblem(23);
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in probiemLabel24.mouseClicked() of CALApplet : ", e);
		}
	}
	private void ProblemLabelMouseListener25(final MouseEvent evt)
	{
		try {
			selectProblem(24);
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in probiemLabel25.mouseClicked() of CALApplet : ", e);
		}
	}
	private void ProblemLabelMouseListener26(final MouseEvent evt)
	{
		try {
			selectProblem(25);
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in probiemLabel26.mouseClicked() of CALApplet : ", e);
		}
	}
	private void ProblemLabelMouseListener27(final MouseEvent evt)
	{
		try {
			selectProblem(26);
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in probiemLabel27.mouseClicked() of CALApplet : ", e);
		}
	}
	private void ProblemLabelMouseListener28(final MouseEvent evt)
	{
		try {
			selectProblem(27);
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in probiemLabel28.mouseClicked() of CALApplet : ", e);
		}
	}
	private void ProblemLabelMouseListener29(final MouseEvent evt)
	{
		try {
			selectProblem(28);
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in probiemLabel29.mouseClicked() of CALApplet : ", e);
		}
	}
	/**
	 * Label 30 maps to slot 29, the highest slot that selectProblem and highlightLabel accept.
	 */
	private void ProblemLabelMouseListener30(final MouseEvent evt)
	{
		try {
			selectProblem(29);
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in probiemLabel30.mouseClicked() of CALApplet : ", e);
		}
	}
	private void onProblemAnswerAreaKeyPressed(final KeyEvent evt)
	{
		// Key handling for the statement area is left entirely to TextAreaKeys.handleKeyPress.
		TextAreaKeys.handleKeyPress(problemAnswerArea, evt);
	}
	private void onSizeSmallerButtonPressed(final ActionEvent evt)
	{
		// Decreases the size by one but never below 1, so 2 becomes 1 and 1 stays 1. Both button
		// captions then show the new size.
		fontSize = fontSize > 1 ? fontSize - 1 : 1;
		problemAnswerArea.setFont(new Font("DialogInput", 0, fontSize));
		sizeLargerButton.setText("\u589e\u52a0\u5b57\u9ad4\u5927\u5c0f[now : " + fontSize + "]");
		sizeSmallerButton.setText("\u6e1b\u5c11\u5b57\u9ad4\u5927\u5c0f[now : " + fontSize + "]");
	}
	private void onSizeLargerButtonPressed(final ActionEvent evt)
	{
		// Grows the size by one with no upper limit; both captions show the new size.
		fontSize++;
		problemAnswerArea.setFont(new Font("DialogInput", 0, fontSize));
		sizeLargerButton.setText("\u589e\u52a0\u5b57\u9ad4\u5927\u5c0f[now : " + fontSize + "]");
		sizeSmallerButton.setText("\u6e1b\u5c11\u5b57\u9ad4\u5927\u5c0f[now : " + fontSize + "]");
	}
	private void onAnswerPanelShown(final ComponentEvent evt)
	{
		// Decides whether the answer page may be shown. In several cases it switches back to
		// problemPanel; otherwise it records the problem as given and builds or reuses the answer
		// panel for the selected PID.
		try {
			System.gc();
			// A 303 phase never uses this page: a message is shown and the problem page selected
			// again.
			if (m_currentPhase.errorLimit == 303) {
				JOptionPane.showMessageDialog(this, "\u6b64\u6b21\u6a5f\u6e2c\u4e0d\u662f\u7528CAL\u7684\u4f5c\u7b54\u9801\u4f5c\u7b54\u3002\n\u8acb\u5148\u627e\u52a9\u6559\u555f\u52d5\u984c\u76ee\uff0c\u7136\u5f8c\u4f9d\u984c\u76ee\u7684\u8aaa\u660e\u4f5c\u7b54\u3002\n\u6700\u5f8c\u518d\u627e\u52a9\u6559\u8a55\u5206\u3002");
				problemJtabbedPane.setSelectedComponent(problemPanel);
			}
			else if (m_currentPhase.errorLimit == 202 && !TextAreaKeys.isSessionInProgress()) {
				JOptionPane.showMessageDialog(this, "\u52a9\u6559\u5c1a\u672a\u958b\u653e\u4f5c\u7b54\u3002");
				problemJtabbedPane.setSelectedComponent(problemPanel);
			}
			else {
				if (hasNewLogin()) {
					kickOut();
				}
				DB.reset();
				if (m_currentPhase.errorLimit == 202 && m_lerner.dirty) {
					if (m_lerner.levelB == 11) {
						panelForCpn1AB.setBackground(Color.CYAN);
					}
					else if (m_lerner.levelB == 12) {
						panelForCpn1AB.setBackground(Color.MAGENTA);
					}
				}
				// No selected problem, or a selected slot that is not enabled, sends the user back
				// to the problem page.
				if (m_indexOfLabel == -1) {
					setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					JOptionPane.showMessageDialog(this, "\u8acb\u5148\u9078\u64c7\u8981\u4f5c\u7b54\u7684\u984c\u76ee\uff01\uff01");
					problemJtabbedPane.setSelectedComponent(problemPanel);
				}
				else if (!m_problems.flagsE[m_indexOfLabel]) {
					setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					JOptionPane.showMessageDialog(this, "\u672c\u984c\u76ee\u524d\u7121\u6cd5\u4f5c\u7b54\u5594\uff01\uff01");
					problemJtabbedPane.setSelectedComponent(problemPanel);
				}
				else if (!m_currentPhase.verbose) {
					// With the phase closed, only a problem already given before (one with a
					// LearnerProblemRecord row) may be opened, and no panel is built on this path.
					final String sql = "SELECT * FROM LearnerProblemRecord WHERE  LearnerID = '" + m_lerner.userName + "' AND PID = " + m_selectedPID + "  AND WeekNo = " + m_currentPhase.index;
					final QueryResult rs = DB.executeQuery("SELECT-*-FROM-LearnerProblemRecord-WHERE-02/*/*/*/LearnerID/*/*/*/" + m_lerner.userName + "/*/*/*/PID/*/*/*/" + m_selectedPID + "/*/*/*/WeekNo/*/*/*/" + m_currentPhase.index);
					if (!rs.next()) {
						setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						JOptionPane.showMessageDialog(this, "\u7531\u65bc\u4f60\u5c1a\u672a\u505a\u904e\u6b64\u984c\uff0c\u56e0\u6b64\u73fe\u5728(\u975e\u958b\u653e\u6642\u9593)\u4e0d\u7d66\u770b\uff01");
						problemJtabbedPane.setSelectedComponent(problemPanel);
					}
					DB.closeResult(rs);
				}
				else {
					final String sql = "SELECT * FROM LearnerProblemRecord WHERE  LearnerID = '" + m_lerner.userName + "' AND PID = " + m_selectedPID + "  AND WeekNo = " + m_currentPhase.index;
					// The existence of a LearnerProblemRecord row for this learner, PID and week
					// sets m_isNewProblem. The panels receive this flag when they are built.
					final QueryResult rs = DB.executeQuery("SELECT-*-FROM-LearnerProblemRecord-WHERE-01/*/*/*/LearnerID/*/*/*/" + m_lerner.userName + "/*/*/*/PID/*/*/*/" + m_selectedPID + "/*/*/*/WeekNo/*/*/*/" + m_currentPhase.index);
					if (rs.next()) {
						m_isNewProblem = false;
					}
					else {
						m_isNewProblem = true;
					}
					DB.closeResult(rs);
					if (m_isNewProblem) {
						// The first visit inserts the record keyed -01, with the current statement
						// text as ProblemString and PID / 10000 as ComponentID; for example PID
						// 300123 gives 30.
						final String sql1 = "INSERT INTO LearnerProblemRecord( LearnerID, PID, ComponentID, ProblemString, GivenDateTime, WeekNo ) VALUES ('"
								+ m_lerner.userName + "', " + m_selectedPID + ", '" + m_selectedPID / 10000 + "', '" + TextEscaper.encodeDisplay(problemAnswerArea.getText())
								+ "', getdate(), " + m_currentPhase.index + ")";
						DB.executeUpdate("INSERT-INTO-LearnerProblemRecord-01/*/*/*/LearnerID/*/*/*/" + m_lerner.userName
								+ "/*/*/*/PID/*/*/*/" + m_selectedPID + "/*/*/*/ComponentID/*/*/*/" + m_selectedPID / 10000
								+ "/*/*/*/ProblemString/*/*/*/" + TextEscaper.encodeDisplay(problemAnswerArea.getText()) + "/*/*/*/WeekNo/*/*/*/"
								+ m_currentPhase.index);
					}
					// Returning to the same loaded problem keeps its panel and the answer typed so
					// far; only the CPN5 B panel is refreshed through showAnsweredState. An
					// unknown CPN value throws.
					if (m_currentPID != -2 && !m_isNewProblem && m_currentPID == m_selectedPID) {
						final int cpn = m_currentCPN;
						final boolean importantObserve = m_lerner.enabled;
						if (cpn != 1 && cpn != 2 && cpn != 3 && cpn != 4) {
							if (cpn == 5) {
								if (!importantObserve) {
									m_cpn5BPanel.showAnsweredState();
								}
							}
							else if (cpn != 6 && cpn != 7 && cpn != 8) {
								throw new Exception("Wrong CPN value : " + cpn);
							}
						}
					}
					else {
						// Otherwise the selection becomes the current problem. m_currentCPN and
						// m_currentPID take the selected values, the page is emptied, and the
						// panel for that type is built and started.
						m_currentCPN = m_currentCPNType;
						m_currentPID = m_selectedPID;
						answerPanel.removeAll();
						final int cpn = m_currentCPN;
						final boolean importantObserve = m_lerner.enabled;
						// The wait dialog stays visible while the panel is built. It is hidden
						// again on the normal path and just before the unknown-type exception.
						WaitDialog.setWaitVisible(true);
						if (cpn == 1) {
							if (importantObserve) {
								m_cpn1APanel = new AnswerPanel(this, m_lerner.userName, m_currentPID);
								answerPanel.add(m_cpn1APanel, "Center");
								m_cpn1APanel.loadErrorLimit();
							}
							else {
								m_cpn1BPanel = new ProblemPanel3(this, m_lerner.userName, m_currentPID);
								answerPanel.add(m_cpn1BPanel, "Center");
								m_cpn1BPanel.loadErrorLimit();
							}
						}
						else if (cpn == 2) {
							if (importantObserve) {
								m_cpn2APanel = new CPN2ofA(this, m_lerner.userName, m_currentPID, m_isNewProblem);
								answerPanel.add(m_cpn2APanel, "Center");
								m_cpn2APanel.startStatus();
							}
							else {
								m_cpn2BPanel = new CPN2ofB(this, m_currentPID, m_isNewProblem);
								answerPanel.add(m_cpn2BPanel, "Center");
								m_cpn2BPanel.showProgress();
							}
						}
						else if (cpn == 3) {
							if (importantObserve) {
								m_cpn3Panel = new CPN3ofA(this, m_lerner.userName, m_currentPID, m_isNewProblem);
								answerPanel.add(m_cpn3Panel, "Center");
								m_cpn3Panel.initHeader();
							}
							else {
								m_cpn3Panel = new CPN3ofA(this, m_lerner.userName, m_currentPID, m_isNewProblem);
								answerPanel.add(m_cpn3Panel, "Center");
								m_cpn3Panel.initHeader();
							}
						}
						else if (cpn == 4) {
							if (importantObserve) {
								m_cpn4APanel = new TestDataPanel2(this, m_lerner.userName, m_currentPID, m_lerner.note);
								answerPanel.add(m_cpn4APanel, "Center");
								m_cpn4APanel.runEditor();
							}
							else {
								m_cpn4BPanel = new TestDataPanel(this, m_lerner.userName, m_currentPID, m_lerner.note);
								answerPanel.add(m_cpn4BPanel, "Center");
								m_cpn4BPanel.startProgressView();
							}
						}
						else if (cpn == 5) {
							if (importantObserve) {
								m_cpn5APanel = new ProblemAnswerPanel2(this, m_lerner.userName, m_currentPID);
								answerPanel.add(m_cpn5APanel, "Center");
								m_cpn5APanel.showHint();
							}
							else {
								m_cpn5BPanel = new ProblemAnswerPanel(this, m_currentPID);
								answerPanel.add(m_cpn5BPanel, "Center");
								m_cpn5BPanel.pauseView();
							}
						}
						else if (cpn == 6) {
							if (importantObserve) {
								m_mainPanelFA = new CPN6ofA(this, m_lerner.userName, m_currentPID);
								answerPanel.add(m_mainPanelFA, "Center");
								m_mainPanelFA.showProgress();
							}
							else {
								m_mainPanelFB = new CPN6ofB(this, m_lerner.userName, m_currentPID, m_isNewProblem);
								answerPanel.add(m_mainPanelFB, "Center");
								m_mainPanelFB.refresh();
							}
						}
						else if (cpn == 7) {
							m_cpnLLSumPanel = new CPNLLSum(this, m_lerner.userName, m_currentPID, m_isNewProblem);
							answerPanel.add(m_cpnLLSumPanel, "Center");
							m_cpnLLSumPanel.startCanvas();
						}
						else {
							if (cpn != 8) {
								WaitDialog.setWaitVisible(false);
								throw new Exception("Wrong CPN value : " + cpn);
							}
							m_cpnLLAvgPanel = new CPNLLAvg(this, m_lerner.userName, m_currentPID, m_isNewProblem);
							answerPanel.add(m_cpnLLAvgPanel, "Center");
							m_cpnLLAvgPanel.startDrawing();
						}
						WaitDialog.setWaitVisible(false);
						repaint();
						setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					}
					// Looks up the ProblemType of the loaded PID and throws when the Problem row
					// is missing. For the CPN2 B panel, three specific types also get loadProgress
					// with the new-problem flag.
					final int pid = m_currentPID;
					String problemType = null;
					final String sql2 = "SELECT ProblemType FROM Problem WHERE PID = " + pid;
					final QueryResult rs2 = DB.executeQuery("SELECT-ProblemType-FROM-Problem-WHERE-01/*/*/*/PID/*/*/*/" + pid);
					if (rs2.next()) {
						problemType = TextEscaper.unescapeText(rs2.getString("ProblemType"));
					}
					DB.closeResult(rs2);
					if (problemType == null) {
						throw new Exception("There is no tuple in Problem[] with PID : " + pid);
					}
					if (m_currentCPN == 2 && !m_lerner.enabled
					  && (problemType.equalsIgnoreCase("Visual C\u7df4\u7fd2")
					  || problemType.equalsIgnoreCase("Visual C\u7576C\u4f86\u8dd1")
					  || problemType.equalsIgnoreCase("ICE-BlueJ"))) {
						m_cpn2BPanel.loadProgress(m_lerner.userName, m_currentPID, m_isNewProblem);
					}
				}
			}
			// Both flags are set after every branch, including those that switched back to the
			// problem page.
			m_inAnsweringArea = true;
			m_onAnswerPage = true;
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in jPanel\u4f5c\u7b54\u9801.componentShown() of CALApplet : ", e);
		}
	}
	private void onFolderManagementPaneShown(final ComponentEvent evt)
	{
		// Refreshes the folder tree on every visit and creates the panel on the first one.
		// Clearing m_inAnsweringArea stops keystroke recording while this tab is shown.
		try {
			if (hasNewLogin()) {
				kickOut();
			}
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			WaitDialog.setWaitVisible(true);
			if (m_folderPanel == null) {
				m_folderPanel = new FolderPanel(this, m_lerner.userName, m_lerner.enabled);
				problemManagerPanel.add(m_folderPanel, "Center");
			}
			m_folderPanel.reloadTree();
			syncFolderName();
			WaitDialog.setWaitVisible(false);
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			JOptionPane.showMessageDialog(this, "\u8acb\u6253\u958b\u300c\u6211\u7684\u6587\u4ef6\u593e\u300d\u3001\u9078\u53d6\u4f60\u8981\u7684\u9031\u5225");
			m_inAnsweringArea = false;
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in jPanel\u984c\u76ee\u7e3d\u7ba1.componentShown() of CALApplet : ", e);
		}
	}
	private void OnProgramControlPanelShownListener(final ComponentEvent evt)
	{
		// The code view panel is built on the first visit only; DB.reset() runs on every visit.
		try {
			if (hasNewLogin()) {
				kickOut();
			}
			if (m_programControlPanel == null) {
				setCursor(new Cursor(Cursor.WAIT_CURSOR));
				WaitDialog.setWaitVisible(true);
				m_programControlPanel = new CodeViewPanel(this);
				codeViewPanel.add(m_programControlPanel, "Center");
				WaitDialog.setWaitVisible(false);
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
			repaint();
			DB.reset();
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in mPanel\u770b\u7a0b\u5f0f.componentShown() of CALApplet : ", e);
		}
	}
	private void onInstructionPaneShown(final ComponentEvent evt)
	{
		// The instruction, compiler error and common error tabs each build their panel once, then
		// call syncFolderName and repaint on every visit.
		try {
			if (hasNewLogin()) {
				kickOut();
			}
			if (m_instructionPanel == null) {
				setCursor(new Cursor(Cursor.WAIT_CURSOR));
				WaitDialog.setWaitVisible(true);
				m_instructionPanel = new ReferencePanel();
				instructionPanel.add(m_instructionPanel, "Center");
				WaitDialog.setWaitVisible(false);
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
			syncFolderName();
			repaint();
			m_inAnsweringArea = false;
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in jPanel\u6307\u4ee4\u8aaa\u660e.componentShown() of CALApplet : ", e);
		}
	}
	private void onCompilerErrorPaneShown(final ComponentEvent evt)
	{
		try {
			if (hasNewLogin()) {
				kickOut();
			}
			if (m_compilerErrorPanel == null) {
				setCursor(new Cursor(Cursor.WAIT_CURSOR));
				WaitDialog.setWaitVisible(true);
				m_compilerErrorPanel = new CompilerErrorPanel();
				compilerErrorPanel.add(m_compilerErrorPanel, "Center");
				WaitDialog.setWaitVisible(false);
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
			syncFolderName();
			repaint();
			m_inAnsweringArea = false;
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in jPanel\u7de8\u8b6f\u932f\u8aa4\u8a0a\u606f\u8aaa\u660e.componentShown() of CALApplet : ", e);
		}
	}
	private void oncommonErrorPaneShown(final ComponentEvent evt)
	{
		try {
			if (hasNewLogin()) {
				kickOut();
			}
			if (m_commonErrorPanel == null) {
				setCursor(new Cursor(Cursor.WAIT_CURSOR));
				WaitDialog.setWaitVisible(true);
				m_commonErrorPanel = new CommonError((byte) 0);
				commonErrorPanel.add(m_commonErrorPanel, "Center");
				WaitDialog.setWaitVisible(false);
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
			syncFolderName();
			repaint();
			DB.reset();
			m_inAnsweringArea = false;
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in jPanel\u5e38\u898b\u554f\u984c.componentShown() of CALApplet : ", e);
		}
	}
	private void onPersonalFilePaneShown(final ComponentEvent evt)
	{
		// Only the first visit builds the profile panel and runs syncFolderName, repaint and
		// DB.reset; later visits just clear m_inAnsweringArea.
		try {
			if (hasNewLogin()) {
				kickOut();
			}
			if (m_ownerPanel == null) {
				if (m_ownerPanel == null) {
					setCursor(new Cursor(Cursor.WAIT_CURSOR));
					WaitDialog.setWaitVisible(true);
					m_ownerPanel = new LearnerProfilePanel(m_lerner.userName);
					personalFilePanel.add(m_ownerPanel, "Center");
					WaitDialog.setWaitVisible(false);
					setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
				syncFolderName();
				repaint();
				DB.reset();
			}
			m_inAnsweringArea = false;
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in jPanel\u500b\u4eba\u6a94\u6848.componentShown() of CALApplet : ", e);
		}
	}
	private void onSystemManualPaneShown(final ComponentEvent evt)
	{
		// The manual panel is built once but loads its content from DB.getServerUrl() on every
		// visit.
		try {
			if (hasNewLogin()) {
				kickOut();
			}
			if (m_manualPanel == null) {
				setCursor(new Cursor(Cursor.WAIT_CURSOR));
				WaitDialog.setWaitVisible(true);
				m_manualPanel = new ManualPanel();
				systemManualPanel.add(m_manualPanel, "Center");
				WaitDialog.setWaitVisible(false);
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
			m_manualPanel.loadManual(DB.getServerUrl());
			syncFolderName();
			repaint();
			m_inAnsweringArea = false;
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in jPanel\u7cfb\u7d71\u64cd\u4f5c\u8aaa\u660e.componentShown() of CALApplet : ", e);
		}
	}
	private void onExitPaneShown(final ComponentEvent evt)
	{
		// Showing the logout tab asks for confirmation. If the user cancels, confirmLogout selects
		// the answering area again, so the logout tab does not stay open.
		try {
			confirmLogout();
			m_inAnsweringArea = false;
		}
		catch (final Throwable e) {
			E.ShowExceptionDialog("Exception occurred in jPanel\u767b\u51fa.componentShown() of CALApplet : ", e);
		}
	}
	/** Rethrows the given throwable without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T
	{
		// The cast to T is erased at run time, so the original throwable is thrown as it is. At
		// the call site T is inferred as RuntimeException, which lets checked exceptions pass
		// without a throws clause. The method never returns normally.
		throw (T) thrown;
	}
}
