/*
 * Builds a Swing panel that walks through a short C loop, one displayed source line at a time,
 * that averages ten scores held in linked-list nodes. The constructor lays out the source list, a
 * fixed-position drawing of ten nodes with pointer tags, and three buttons. It then draws random
 * scores and works out their running sums and mean. The loop button starts at step 1, and the
 * previous and next buttons move the shared step counter by one and call showStep. showStep
 * selects the matching source row, colors the current node, shows one pointer tag and writes the
 * sum and average boxes. In the node area only the loop button shows until that first press.
 */
package app.quiz;

import TELVETRO.E;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * Handlers share state here: step picks the frame, and selectedIndex mirrors the list row that
 * frame selects. scores, prefixSums and average are fixed once the constructor has run.
 */
public class LinkedListTrainingAvg extends JPanel {
//宣告變數區
	//指標
	private JLabel ptrTag0,ptrTag1,ptrTag2,ptrTag3,ptrTag4,ptrTag5,ptrTag6,ptrTag7,ptrTag8,ptrTag9,ptrTagEnd ;
	/**
	 * Red boxes, one per node, drawn behind each node's value and dot cells; highlightCell turns
	 * one of them white to mark the node being read.
	 */
	private JLabel ptrCell0 , ptrCell1 , ptrCell2 , ptrCell3 , ptrCell4 , ptrCell5 , ptrCell6 , ptrCell7 , ptrCell8 , ptrCell9 ;
	/**
	 * Cells showing a filled dot, standing for each node's next field in the drawing.
	 */
	private JLabel dotCell0 , dotCell1 , dotCell2 , dotCell3 , dotCell4 , dotCell5 , dotCell6 , dotCell7 , dotCell8 , dotCell9 ;
	/**
	 * Cells showing each node's score; showStep writes their text only at step 1, and later steps
	 * leave it in place.
	 */
	private JLabel valueCell0 , valueCell1 , valueCell2 , valueCell3 , valueCell4 , valueCell5 , valueCell6 , valueCell7 , valueCell8 , valueCell9 ;

	//宣告資料運算用程式碼 
	private String codeLines[] = {"struct Node{int score;\tNode *next;};",
	                                 "Node *head,*ptr;",
	                                 "int sum=0, count=0, avg=0;",
	                                 "for(ptr=head;ptr!=NULL;ptr=ptr->next){",
	                                 "  sum = sum + ptr->score;",
	                                 "  count++;}",
	                                 "avg = sum / count;" ,
	                                 " "};//用字串陣列定義出 

	/**
	 * Each score is 0 to 99, drawn once in the constructor; index i is node i in the drawing.
	 */
	private int scores[]; //宣告成績陣列變數 score[0]~score[9] 
	/**
	 * Row of codeLines the current step selects; set to -1 at the end of the constructor and
	 * reapplied to the list by the mouse-event methods near the end of the class.
	 */
	int selectedIndex = 0;//目前選取 
	/**
	 * Copy of average read by averageText; nothing in this class changes it after the constructor.
	 */
	private float shownAverage; //宣告平均成績變數 shownAverage 
	/**
	 * Current frame: 0 before the loop button is first pressed, then kept within 1 to 36 by the
	 * enabled states of the buttons.
	 */
	int step=0;//回覆上一步的步驟記錄
	/**
	 * prefixSums[i] holds scores[0] through scores[i] added up, so the sum box can jump to any
	 * node without rerunning the loop; for example, scores 50, 30 and 20 give 50, 80 and 100.
	 */
	private int prefixSums[]; //宣告累加值陣列變數//prefixSums[0]~prefixSums[9] 
	/**
	 * Exact mean as a float, e.g. a total of 487 gives 48.7; the boxes and averageText show it cut
	 * to an int.
	 */
	private float average;//宣告原始平均成績變數 average
	/**
	 * Set to 1 by the previous button and 2 by the next button just before they call showStep.
	 */
	int direction=0;//動畫方向 1:上一步 2:下一步
	JButton prevButton;//上一步按鈕
	JButton nextButton;  //下一步按鈕
	private JButton loopButton;//迴圈模擬按鈕
	JLabel avgValueLabel;//平均值欄
	JLabel sumValueLabel;     //總和值欄
	private JLabel sumLabel;//總和標籤：sum
	private JLabel avgLabel;//平均值標籤：avg
	 
	// 各樣物件宣告
	JList codeList;//原始碼清單
	private JPanel mainPanel;//中央面板
	private JPanel bottomPanel;//底下面板
	private JScrollPane listScroll;//原始碼清單捲軸
    private JLabel arrowRight0,arrowRight1,arrowRight2,arrowRight3,
    arrowLeft0,arrowLeft1,arrowLeft2,arrowLeft3,arrowLeft4,downArrow,bar0,bar1;
    
	/**
	 * Creates every component and places the node drawing with absolute bounds. It then fills the
	 * score data and hides the controls and pointer tags, so the panel is complete before any step
	 * is shown.
	 */
	public LinkedListTrainingAvg() {
		//建構子
		new Date();
		new Date();

		//建立元件
		listScroll = new JScrollPane();
		codeList = new JList();
		mainPanel = new JPanel();
		loopButton = new JButton();
		prevButton = new JButton();
		nextButton = new JButton();
		sumLabel = new JLabel();
		sumValueLabel = new JLabel();
		avgLabel = new JLabel();
		avgValueLabel = new JLabel();
		arrowRight0 = new JLabel();
		valueCell0 = new JLabel();
		dotCell0 = new JLabel();
		ptrCell0 = new JLabel();
		arrowRight1 = new JLabel();
		valueCell1 = new JLabel();
		dotCell1 = new JLabel();
		ptrCell1 = new JLabel();
		arrowRight2 = new JLabel();
		valueCell2 = new JLabel();
		dotCell2 = new JLabel();
		ptrCell2 = new JLabel();
		arrowRight3 = new JLabel();
		valueCell3 = new JLabel();
		dotCell3 = new JLabel();
		ptrCell3 = new JLabel();
		downArrow = new JLabel();
		bar1 = new JLabel();
		bar0 = new JLabel();
		valueCell4 = new JLabel();
		dotCell4 = new JLabel();
		ptrCell4 = new JLabel();
		arrowLeft4 = new JLabel();
		valueCell5 = new JLabel();
		dotCell5 = new JLabel();
		ptrCell5 = new JLabel();
		arrowLeft3 = new JLabel();
		valueCell6 = new JLabel();
		dotCell6 = new JLabel();
		ptrCell6 = new JLabel();
		arrowLeft2 = new JLabel();
		valueCell7 = new JLabel();
		dotCell7 = new JLabel();
		ptrCell7 = new JLabel();
		arrowLeft1 = new JLabel();
		valueCell8 = new JLabel();
		dotCell8 = new JLabel();
		ptrCell8 = new JLabel();
		arrowLeft0 = new JLabel();
		valueCell9 = new JLabel();
		dotCell9 = new JLabel();
		ptrCell9 = new JLabel();
		ptrTag0 = new JLabel();
		ptrTag1 = new JLabel();
		ptrTag2 = new JLabel();
		ptrTag3 = new JLabel();
		ptrTag4 = new JLabel();
		ptrTag5 = new JLabel();
		ptrTag6 = new JLabel();
		ptrTag7 = new JLabel();
		ptrTag8 = new JLabel();
		ptrTag9 = new JLabel();
		ptrTagEnd = new JLabel();
		bottomPanel = new JPanel();

		// The source list goes in the NORTH region, the node drawing in CENTER and an empty strip
		// in SOUTH of this BorderLayout.
		setLayout(new java.awt.BorderLayout());
		//設定邊界版面佈置演算物件
		//setLayout表示執行佈置工作
		//new構成版面類別
		setBackground(java.awt.Color.white);
		//設定背景白色
		setBorder(javax.swing.BorderFactory.createEtchedBorder());
		//建置繪圖選項
		setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
		//設定尺寸
		setMinimumSize(new java.awt.Dimension(504, 370));
		//設定優選尺寸
		setPreferredSize(new java.awt.Dimension(504, 370));

		// Replaces the JList made above with one backed by codeLines, so the row numbers used in
		// showStep are indices into that array: 0 is the struct line and 7 the blank last row.
		codeList = new JList(codeLines);//構成清單元件顯示代碼
		codeList.setSelectionMode(javax.swing.
		ListSelectionModel.SINGLE_SELECTION);//清單選項：單一
		codeList.setAutoscrolls(false);//關閉自動捲動
		// ------------- 清單滑鼠事件：維持目前選取列 -----------------
		codeList.addMouseListener(new LinkedListAvgHoverListener(this));//原始碼游標聆聽 
		
		listScroll.setViewportView(codeList);
		add(listScroll, java.awt.BorderLayout.NORTH);

		// With a null layout, every child needs its own setBounds call; a child added without
		// bounds keeps a zero size and is not seen.
		mainPanel.setLayout(null);
		mainPanel.setBackground(new java.awt.Color(220, 230, 255));

		loopButton.setFont(new java.awt.Font("Dialog", 0, 12));
		loopButton.setText("迴圈模擬");
		loopButton.addActionListener(new LinkedListAvgActionListenerA(this));
		mainPanel.add(loopButton);
		loopButton.setBounds(6, 6, 91, 25);

		prevButton.setText("上一步");
		// Starts disabled; showStep enables it whenever the step number is above 1.
		prevButton.setEnabled(false);
		prevButton.addActionListener(new LinkedListAvgActionListenerB(this));
		//處理上一步按鈕的監聽與動作執行 
		mainPanel.add(prevButton);
		prevButton.setBounds(108, 6, 73, 27);

		nextButton.setText("下一步");
		nextButton.addActionListener(new LinkedListAvgActionListenerC(this));
		//下一步指令按鈕建置 
		mainPanel.add(nextButton);
		nextButton.setBounds(183, 6, 73, 27);
		//下一步按鈕定位 
		sumLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		sumLabel.setHorizontalAlignment(SwingConstants.CENTER);
		sumLabel.setText("sum");
		mainPanel.add(sumLabel);
		sumLabel.setBounds(264, 13, 29, 17);
		//總和更新標籤 //設置邊界盒 

		sumValueLabel.setFont(new java.awt.Font("Dialog", 0, 14));
		//設定顯示字形
		sumValueLabel.setHorizontalAlignment(SwingConstants.CENTER);
		//置中對齊 
		sumValueLabel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		//建置邊界 
		sumValueLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		//文字水平位置置中 
		mainPanel.add(sumValueLabel);
		// Box that showStep fills with the running total, as text, at each step that changes it.
		sumValueLabel.setBounds(291, 11, 40, 20);

		avgLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		//設定顯示字形，數值0，字型大小12//java.awt.Font為Java Awt
		avgLabel.setHorizontalAlignment(SwingConstants.CENTER);
		avgLabel.setText("avg");
		mainPanel.add(avgLabel);
		avgLabel.setBounds(351, 13, 29, 17);

		avgValueLabel.setFont(new java.awt.Font("Dialog", 0, 14));
		//設定顯示
		avgValueLabel.setHorizontalAlignment(SwingConstants.CENTER);
		//置中
		avgValueLabel.setBorder(javax.swing.
		BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		//設定邊界
		mainPanel.add(avgValueLabel);
		// Box that stays blank after the loop button, shows 0 from step 3, and shows the truncated
		// mean only at step 35.
		avgValueLabel.setBounds(382, 11, 40, 20);
		//設定平均值更新標籤 

		arrowRight0.setFont(new java.awt.Font("Dialog", 0, 11));
		//設定字型與字體,字型大小11//java.awt.Font為Java Awt 
		arrowRight0.setHorizontalAlignment(SwingConstants.LEFT);
		//向左對齊
		arrowRight0.setText("———→");
		arrowRight0.setHorizontalTextPosition(SwingConstants.RIGHT);
		//箭頭 
		mainPanel.add(arrowRight0);
		//建置箭頭 
		arrowRight0.setBounds(85, 77, 53, 24);
		//建置箭頭定位 

		valueCell0.setBackground(new java.awt.Color(0, 200, 0));
		//深色背景
		valueCell0.setFont(new java.awt.Font("Dialog", 0, 14));
		//字型
		valueCell0.setHorizontalAlignment(SwingConstants.CENTER);
		//置中 
		valueCell0.setAlignmentX((float) 0.5);
		//水平對齊
		valueCell0.setBorder(javax.swing.
		BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		//建置陣列邊界
		valueCell0.setOpaque(true);
		// Order of adding matters: Swing paints children added earlier on top, so valueCell0 and
		// dotCell0, added before ptrCell0, sit over the larger red box.
		mainPanel.add(valueCell0);
		valueCell0.setBounds(55, 79, 21, 20);
		//設定成績內容值 

		dotCell0.setBackground(new java.awt.Color(0, 200, 0));
		dotCell0.setFont(new java.awt.Font("Dialog", 0, 14));
		dotCell0.setHorizontalAlignment(SwingConstants.CENTER);
		dotCell0.setText("●");
		dotCell0.setAlignmentX((float) 0.5);
		dotCell0.setBorder(javax.swing.
		BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		//設定邊界
		dotCell0.setHorizontalTextPosition(SwingConstants.CENTER);
		dotCell0.setOpaque(true);
		mainPanel.add(dotCell0);
		dotCell0.setBounds(75, 79, 21, 20);
		//設定慮位符號 

		ptrCell0.setBackground(java.awt.Color.red);
		//設定背景顏色
		ptrCell0.setHorizontalAlignment(SwingConstants.CENTER);
		//置中
		ptrCell0.setAlignmentY((float) 0);
		ptrCell0.setBorder(javax.swing.BorderFactory.
		createLineBorder(new java.awt.Color(0, 0, 0)));
		//建置陣列邊界
		ptrCell0.setHorizontalTextPosition(SwingConstants.CENTER);
		//文字水平位置置中
		ptrCell0.setOpaque(true);
		ptrCell0.setVerticalTextPosition(SwingConstants.BOTTOM);
		mainPanel.add(ptrCell0);

		// A 51 by 31 box at (50, 74) encloses the two 21 by 20 cells at (55, 79) and (75, 79),
		// leaving a 5-pixel red margin that becomes white when the node is highlighted.
		ptrCell0.setBounds(50, 74, 51, 31);
		//指標元素之置中與陣列邊界 

		arrowRight1.setFont(new java.awt.Font("Dialog", 0, 11));
		//字型大小
		arrowRight1.setHorizontalAlignment(SwingConstants.LEFT);
		//向左對齊
		arrowRight1.setText("———→");
		arrowRight1.setHorizontalTextPosition(SwingConstants.RIGHT);
		mainPanel.add(arrowRight1);

		// The top row runs left to right, each node about 80 pixels right of the one before, with
		// an arrow label between neighbours.
		arrowRight1.setBounds(167, 77, 47, 24);
		valueCell1.setBackground(new java.awt.Color(0, 200, 0));
		//背景顏色 
		valueCell1.setFont(new java.awt.Font("Dialog", 0, 14));
		//成績內容之顯示字型與陣列邊界

		valueCell1.setAlignmentX((float) 0.5);
		//陣列元素定位
		valueCell1.setBorder(javax.swing.
		BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		//成績內容陣列邊界 
		valueCell1.setOpaque(true);
		mainPanel.add(valueCell1);
		//成績內容介面建置作業 
		valueCell1.setBounds(137, 79, 21, 20);

		dotCell1.setBackground(new java.awt.Color(0, 200, 0));
		dotCell1.setFont(new java.awt.Font("Dialog", 0, 14));
		dotCell1.setHorizontalAlignment(SwingConstants.CENTER);
		dotCell1.setText("●");
		dotCell1.setAlignmentX((float) 0.5);
		dotCell1.setBorder(javax.swing.
		BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		dotCell1.setHorizontalTextPosition(SwingConstants.CENTER);
		dotCell1.setOpaque(true);
		mainPanel.add(dotCell1);
		dotCell1.setBounds(157, 79, 21, 20);

		ptrCell1.setBackground(java.awt.Color.red);
		ptrCell1.setAlignmentY((float) 0);
		ptrCell1.setBorder(javax.swing.
		BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		ptrCell1.setOpaque(true);
		mainPanel.add(ptrCell1);
		ptrCell1.setBounds(131, 74, 51, 31);

		arrowRight2.setFont(new java.awt.Font("Dialog", 0, 11));
		arrowRight2.setHorizontalAlignment(SwingConstants.LEFT);
		arrowRight2.setText("———→");
		arrowRight2.setHorizontalTextPosition(SwingConstants.RIGHT);
		mainPanel.add(arrowRight2);
		arrowRight2.setBounds(247, 77, 47, 24);

		valueCell2.setBackground(new java.awt.Color(0, 200, 0));
		valueCell2.setFont(new java.awt.Font("Dialog", 0, 14));
		valueCell2.setAlignmentX((float) 0.5);
		valueCell2.setBorder(javax.swing.
		BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		valueCell2.setOpaque(true);
		mainPanel.add(valueCell2);
		valueCell2.setBounds(218, 79, 20, 20);

		dotCell2.setBackground(new java.awt.Color(0, 200, 0));
		dotCell2.setFont(new java.awt.Font("Dialog", 0, 14));
		dotCell2.setHorizontalAlignment(SwingConstants.CENTER);
		dotCell2.setText("●");
		dotCell2.setAlignmentX((float) 0.5);
		dotCell2.setBorder(javax.swing.
		BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		dotCell2.setHorizontalTextPosition(SwingConstants.CENTER);
		dotCell2.setOpaque(true);
		mainPanel.add(dotCell2);
		dotCell2.setBounds(237, 79, 21, 20);

		ptrCell2.setBackground(java.awt.Color.red);
		ptrCell2.setAlignmentY((float) 0);
		ptrCell2.setBorder(javax.swing.
		BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		ptrCell2.setOpaque(true);
		mainPanel.add(ptrCell2);
		ptrCell2.setBounds(212, 74, 51, 31);

		arrowRight3.setFont(new java.awt.Font("Dialog", 0, 11));
		arrowRight3.setHorizontalAlignment(SwingConstants.LEFT);
		arrowRight3.setText("———→");
		arrowRight3.setHorizontalTextPosition(SwingConstants.RIGHT);
		mainPanel.add(arrowRight3);
		arrowRight3.setBounds(326, 77, 47, 24);

		valueCell3.setBackground(new java.awt.Color(0, 200, 0));
		valueCell3.setFont(new java.awt.Font("Dialog", 0, 14));
		valueCell3.setAlignmentX((float) 0.5);
		valueCell3.setBorder(javax.swing.
		BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		valueCell3.setOpaque(true);
		mainPanel.add(valueCell3);
		valueCell3.setBounds(297, 79, 21, 20);

		dotCell3.setBackground(new java.awt.Color(0, 200, 0));
		dotCell3.setFont(new java.awt.Font("Dialog", 0, 14));
		dotCell3.setHorizontalAlignment(SwingConstants.CENTER);
		dotCell3.setText("●");
		dotCell3.setAlignmentX((float) 0.5);
		dotCell3.setBorder(javax.swing.
		BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		dotCell3.setHorizontalTextPosition(SwingConstants.CENTER);
		dotCell3.setOpaque(true);
		mainPanel.add(dotCell3);
		dotCell3.setBounds(317, 79, 21, 20);

		ptrCell3.setBackground(java.awt.Color.red);
		ptrCell3.setAlignmentY((float) 0);
		ptrCell3.setBorder(javax.swing.
		BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		ptrCell3.setOpaque(true);
		mainPanel.add(ptrCell3);
		ptrCell3.setBounds(291, 74, 51, 31);

		// downArrow, together with bar0 and bar1 at x 403, forms a vertical line from node 4 at
		// the end of the top row down to node 5 in the bottom row.
		downArrow.setFont(new java.awt.Font("Dialog", 0, 11));
		downArrow.setHorizontalAlignment(SwingConstants.CENTER);
		downArrow.setText("↓");
		downArrow.setHorizontalTextPosition(SwingConstants.CENTER);
		mainPanel.add(downArrow);
		//向下箭頭
		downArrow.setBounds(400, 110, 13, 21);
		bar1.setFont(new java.awt.Font("Dialog", 0, 11));
		bar1.setHorizontalAlignment(SwingConstants.CENTER);
		bar1.setText("｜");
		//文字部分
		bar1.setHorizontalTextPosition(SwingConstants.CENTER);
		//顯示文字
		mainPanel.add(bar1);
		//部件新增
		bar1.setBounds(403, 99, 11, 22);
		bar0.setFont(new java.awt.Font("Dialog", 0, 11));
		bar0.setHorizontalAlignment(SwingConstants.CENTER);
		bar0.setText("｜");
		bar0.setHorizontalTextPosition(SwingConstants.CENTER);
		mainPanel.add(bar0);
		//部件伴隨加入
		bar0.setBounds(403, 88, 11, 19);
		valueCell4.setBackground(new java.awt.Color(0, 200, 0));
		valueCell4.setFont(new java.awt.Font("Dialog", 0, 14));
		//顯示內容
		valueCell4.setAlignmentX((float) 0.5);
		valueCell4.setBorder(javax.swing.
		BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		valueCell4.setOpaque(true);
		mainPanel.add(valueCell4);
		valueCell4.setBounds(378, 79, 21, 20);

		dotCell4.setBackground(new java.awt.Color(0, 200, 0));
		dotCell4.setFont(new java.awt.Font("Dialog", 0, 14));
		dotCell4.setHorizontalAlignment(SwingConstants.CENTER);
		dotCell4.setText("●");
		dotCell4.setAlignmentX((float) 0.5);
		dotCell4.setBorder(javax.swing.
		BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		dotCell4.setHorizontalTextPosition(SwingConstants.CENTER);
		dotCell4.setOpaque(true);
		mainPanel.add(dotCell4);
		dotCell4.setBounds(398, 79, 21, 20);

		ptrCell4.setBackground(java.awt.Color.red);
		ptrCell4.setAlignmentY((float) 0);
		ptrCell4.setBorder(javax.swing.
		BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		ptrCell4.setOpaque(true);
		mainPanel.add(ptrCell4);
		ptrCell4.setBounds(372, 74, 51, 31);

		arrowLeft4.setFont(new java.awt.Font("Dialog", 0, 11));
		arrowLeft4.setText("←———");
		mainPanel.add(arrowLeft4);
		arrowLeft4.setBounds(343, 136, 47, 21);

		valueCell5.setBackground(new java.awt.Color(0, 200, 0));
		valueCell5.setFont(new java.awt.Font("Dialog", 0, 14));
		valueCell5.setAlignmentX((float) 0.5);
		valueCell5.setBorder(javax.swing.
		BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		valueCell5.setOpaque(true);
		mainPanel.add(valueCell5);
		// In the bottom row the value cell sits right of the dot cell (398 against 378), the
		// reverse of the top row, because this row runs right to left.
		valueCell5.setBounds(398, 135, 21, 20);

		dotCell5.setBackground(new java.awt.Color(0, 200, 0));
		dotCell5.setFont(new java.awt.Font("Dialog", 0, 14));
		dotCell5.setHorizontalAlignment(SwingConstants.CENTER);
		dotCell5.setText("●");
		dotCell5.setAlignmentX((float) 0.5);
		dotCell5.setBorder(javax.swing.
		BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		dotCell5.setHorizontalTextPosition(SwingConstants.CENTER);
		dotCell5.setOpaque(true);
		mainPanel.add(dotCell5);
		dotCell5.setBounds(378, 135, 21, 20);

		ptrCell5.setBackground(java.awt.Color.red);
		ptrCell5.setAlignmentY((float) 0);
		ptrCell5.setBorder(javax.swing.
		BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		ptrCell5.setOpaque(true);
		mainPanel.add(ptrCell5);
		ptrCell5.setBounds(373, 130, 51, 31);

		arrowLeft3.setFont(new java.awt.Font("Dialog", 0, 11));
		arrowLeft3.setText("←———");
		mainPanel.add(arrowLeft3);
		arrowLeft3.setBounds(262, 136, 47, 21);

		valueCell6.setBackground(new java.awt.Color(0, 200, 0));
		valueCell6.setFont(new java.awt.Font("Dialog", 0, 14));
		valueCell6.setAlignmentX((float) 0.5);
		valueCell6.setBorder(javax.swing.
		BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		valueCell6.setOpaque(true);
		mainPanel.add(valueCell6);
		valueCell6.setBounds(317, 135, 21, 20);

		dotCell6.setBackground(new java.awt.Color(0, 200, 0));
		dotCell6.setFont(new java.awt.Font("Dialog", 0, 14));
		dotCell6.setHorizontalAlignment(SwingConstants.CENTER);
		dotCell6.setText("●");
		dotCell6.setAlignmentX((float) 0.5);
		dotCell6.setBorder(javax.swing.
		BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		dotCell6.setHorizontalTextPosition(SwingConstants.CENTER);
		dotCell6.setOpaque(true);
		mainPanel.add(dotCell6);
		dotCell6.setBounds(297, 135, 21, 20);

		ptrCell6.setBackground(java.awt.Color.red);
		ptrCell6.setAlignmentY((float) 0);
		ptrCell6.setBorder(javax.swing.
		BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		ptrCell6.setOpaque(true);
		mainPanel.add(ptrCell6);
		ptrCell6.setBounds(291, 130, 51, 31);

		arrowLeft2.setFont(new java.awt.Font("Dialog", 0, 11));
		arrowLeft2.setText("←———");
		mainPanel.add(arrowLeft2);
		arrowLeft2.setBounds(182, 136, 47, 21);

		valueCell7.setBackground(new java.awt.Color(0, 200, 0));
		valueCell7.setFont(new java.awt.Font("Dialog", 0, 14));
		valueCell7.setAlignmentX((float) 0.5);
		valueCell7.setBorder(javax.swing.
		BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		valueCell7.setOpaque(true);
		mainPanel.add(valueCell7);
		valueCell7.setBounds(237, 135, 21, 20);

		dotCell7.setBackground(new java.awt.Color(0, 200, 0));
		dotCell7.setFont(new java.awt.Font("Dialog", 0, 14));
		dotCell7.setHorizontalAlignment(SwingConstants.CENTER);
		dotCell7.setText("●");
		dotCell7.setAlignmentX((float) 0.5);
		dotCell7.setBorder(javax.swing.
		BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		dotCell7.setHorizontalTextPosition(SwingConstants.CENTER);
		dotCell7.setOpaque(true);
		mainPanel.add(dotCell7);
		dotCell7.setBounds(217, 135, 21, 20);

		ptrCell7.setBackground(java.awt.Color.red);
		ptrCell7.setAlignmentY((float) 0);
		ptrCell7.setBorder(javax.swing.
		BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		ptrCell7.setOpaque(true);
		mainPanel.add(ptrCell7);
		ptrCell7.setBounds(211, 130, 51, 31);

		arrowLeft1.setFont(new java.awt.Font("Dialog", 0, 11));
		arrowLeft1.setText("←———");
		mainPanel.add(arrowLeft1);
		arrowLeft1.setBounds(101, 136, 47, 21);

		valueCell8.setBackground(new java.awt.Color(0, 200, 0));
		valueCell8.setFont(new java.awt.Font("Dialog", 0, 14));
		valueCell8.setAlignmentX((float) 0.5);
		valueCell8.setBorder(javax.swing.
		BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		valueCell8.setOpaque(true);
		mainPanel.add(valueCell8);
		valueCell8.setBounds(157, 135, 21, 20);

		dotCell8.setBackground(new java.awt.Color(0, 200, 0));
		dotCell8.setFont(new java.awt.Font("Dialog", 0, 14));
		dotCell8.setHorizontalAlignment(SwingConstants.CENTER);
		dotCell8.setText("●");
		dotCell8.setAlignmentX((float) 0.5);
		dotCell8.setBorder(javax.swing.
		BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		dotCell8.setHorizontalTextPosition(SwingConstants.CENTER);
		dotCell8.setOpaque(true);
		mainPanel.add(dotCell8);
		dotCell8.setBounds(137, 135, 21, 20);

		ptrCell8.setBackground(java.awt.Color.red);
		ptrCell8.setAlignmentY((float) 0);
		ptrCell8.setBorder(javax.swing.
		BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		ptrCell8.setOpaque(true);
		mainPanel.add(ptrCell8);
		ptrCell8.setBounds(131, 130, 51, 31);

		arrowLeft0.setFont(new java.awt.Font("Dialog", 0, 11));
		// The last arrow runs from node 9 to the "|||" mark at the left edge, and ptrTagEnd is
		// placed just below that mark.
		arrowLeft0.setText("|||←———");
		mainPanel.add(arrowLeft0);
		arrowLeft0.setBounds(14, 136, 52, 21);

		valueCell9.setBackground(new java.awt.Color(0, 200, 0));
		valueCell9.setFont(new java.awt.Font("Dialog", 0, 14));
		valueCell9.setAlignmentX((float) 0.5);
		valueCell9.setBorder(javax.swing.
		BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		valueCell9.setOpaque(true);
		mainPanel.add(valueCell9);
		valueCell9.setBounds(75, 135, 21, 20);

		dotCell9.setBackground(new java.awt.Color(0, 200, 0));
		dotCell9.setFont(new java.awt.Font("Dialog", 0, 14));
		dotCell9.setHorizontalAlignment(SwingConstants.CENTER);
		dotCell9.setText("●");
		dotCell9.setAlignmentX((float) 0.5);
		dotCell9.setBorder(javax.swing.
		BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		dotCell9.setHorizontalTextPosition(SwingConstants.CENTER);
		dotCell9.setOpaque(true);
		mainPanel.add(dotCell9);
		dotCell9.setBounds(55, 135, 21, 20);

		ptrCell9.setBackground(java.awt.Color.red);
		ptrCell9.setAlignmentY((float) 0);
		ptrCell9.setBorder(javax.swing.
		BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		ptrCell9.setOpaque(true);
		mainPanel.add(ptrCell9);
		ptrCell9.setBounds(49, 130, 51, 31);

		// Tags for top-row nodes sit above their node and read "ptr ↘"; showStep makes at most one
		// tag visible per step.
		ptrTag0.setFont(new java.awt.Font("Dialog", 0, 14));
		ptrTag0.setText("ptr ↘");
		mainPanel.add(ptrTag0);
		ptrTag0.setBounds(8, 57, 39, 20);

		ptrTag1.setFont(new java.awt.Font("Dialog", 0, 14));
		ptrTag1.setText("ptr ↘");
		mainPanel.add(ptrTag1);
		ptrTag1.setBounds(96, 57, 39, 20);

		ptrTag2.setFont(new java.awt.Font("Dialog", 0, 14));
		ptrTag2.setText("ptr ↘");
		mainPanel.add(ptrTag2);
		ptrTag2.setBounds(179, 57, 39, 20);

		ptrTag3.setFont(new java.awt.Font("Dialog", 0, 14));
		ptrTag3.setText("ptr ↘");
		mainPanel.add(ptrTag3);
		ptrTag3.setBounds(259, 57, 39, 20);

		ptrTag4.setFont(new java.awt.Font("Dialog", 0, 14));
		ptrTag4.setText("ptr ↘");
		mainPanel.add(ptrTag4);
		ptrTag4.setBounds(340, 57, 39, 20);

		// Tags for bottom-row nodes sit below their node at y 159 and point up-left instead.
		ptrTag5.setFont(new java.awt.Font("Dialog", 0, 14));
		ptrTag5.setText("↖ ptr");
		ptrTag5.setVerticalAlignment(SwingConstants.TOP);
		mainPanel.add(ptrTag5);
		ptrTag5.setBounds(422, 159, 39, 22);

		ptrTag6.setFont(new java.awt.Font("Dialog", 0, 14));
		ptrTag6.setText("↖ ptr");
		ptrTag6.setVerticalAlignment(SwingConstants.TOP);
		mainPanel.add(ptrTag6);
		ptrTag6.setBounds(339, 159, 39, 22);

		ptrTag7.setFont(new java.awt.Font("Dialog", 0, 14));
		ptrTag7.setText("↖ ptr");
		ptrTag7.setVerticalAlignment(SwingConstants.TOP);
		mainPanel.add(ptrTag7);
		ptrTag7.setBounds(258, 159, 39, 22);

		ptrTag8.setFont(new java.awt.Font("Dialog", 0, 14));
		ptrTag8.setText("↖ ptr");
		ptrTag8.setVerticalAlignment(SwingConstants.TOP);
		mainPanel.add(ptrTag8);
		ptrTag8.setBounds(168, 159, 39, 22);

		ptrTag9.setFont(new java.awt.Font("Dialog", 0, 14));
		ptrTag9.setText("↖ ptr");
		ptrTag9.setVerticalAlignment(SwingConstants.TOP);
		mainPanel.add(ptrTag9);
		ptrTag9.setBounds(96, 159, 39, 22);

		// Shown only at step 34, when the loop test has run past node 9.
		ptrTagEnd.setFont(new java.awt.Font("Dialog", 0, 14));
		ptrTagEnd.setText("↖ ptr");
		ptrTagEnd.setVerticalAlignment(SwingConstants.TOP);
		//最終指標
		mainPanel.add(ptrTagEnd);
		ptrTagEnd.setBounds(20, 160, 39, 22);

		add(mainPanel, java.awt.BorderLayout.CENTER);
		//中央面板加入
		bottomPanel.setBackground(new java.awt.Color(220, 230, 255));
		add(bottomPanel, java.awt.BorderLayout.SOUTH);//底下面板加入

		//----------------------準備成績與累加和資料--------------------------
		//gen random data for [] scores 0-9
		//亂數產生介面 0-9成績的亂數資料 
		scores = new int[10];
		// Math.random() is below 1, so 100 times it cut to int gives 0 to 99; each new panel draws
		// a fresh set.
		for(int i=0;i<10;i++){
			scores[i]=(int) (100*Math.random()); }//亂數取成績值（0-99）
		//cal sums for every elements, 10人成績累加計算 
		prefixSums = new int[10];
		// sum ends as the total of all ten scores; ten scores of at most 99 give at most 990, far
		// inside int range.
		int sum = 0;
		for (int i = 0; i < 10; i++) {
			//運算累計成績
			sum += scores[i];//成績累加元素,累加方式是：sum=
			//sum+ scores[i],而每次元素累加是由0-9,前面的元素暫存與本次計算
			//所獲得之成績累加值相加;
			prefixSums[i] = sum;
		}
		// Dividing by 10.0f keeps the fraction: a total of 487 gives 48.7 here.
		average = sum / 10.0f; //平均值計算 
		shownAverage = average;//平均值內容放到，
		//用以顯示的平均值計算暫存變數裡

		selectedIndex = -1;					//尚未選取任何程式碼列 

		// Hides the buttons and node drawing. hidePointers is needed as well because
		// setControlsVisible does not touch the pointer tags.
		setControlsVisible(false);			//控制欄位顯示否
		hidePointers();						//隱藏指標 
	}//end of constructor method
	//建構子結束 


	public final String averageText() {
	    // Returns the mean cut toward zero, e.g. 48.7 becomes "48"; scores are never negative, so
	    // this is the same as rounding down.
	    return String.valueOf((int) shownAverage);
	}

	/**
	 * Shows or hides the previous and next buttons, all node cells, the arrows and the sum and
	 * average labels in one pass, then repaints. The loop button and pointer tags are left as they
	 * are, so callers manage those separately.
	 */
	private void setControlsVisible(boolean b) {
		prevButton.setVisible(b);
		nextButton.setVisible(b);
		valueCell0.setVisible(b);
		valueCell1.setVisible(b);
		valueCell2.setVisible(b);
		valueCell3.setVisible(b);
		valueCell4.setVisible(b);
		valueCell5.setVisible(b);
		valueCell6.setVisible(b);
		valueCell7.setVisible(b);
		valueCell8.setVisible(b);
		valueCell9.setVisible(b);
		dotCell0.setVisible(b);
		dotCell1.setVisible(b);
		dotCell2.setVisible(b);
		dotCell3.setVisible(b);
		dotCell4.setVisible(b);
		dotCell5.setVisible(b);
		dotCell6.setVisible(b);
		dotCell7.setVisible(b);
		dotCell8.setVisible(b);
		dotCell9.setVisible(b);
		ptrCell0.setVisible(b);
		ptrCell1.setVisible(b);
		ptrCell2.setVisible(b);
		ptrCell3.setVisible(b);
		ptrCell4.setVisible(b);
		ptrCell5.setVisible(b);
		ptrCell6.setVisible(b);
		ptrCell7.setVisible(b);
		ptrCell8.setVisible(b);
		ptrCell9.setVisible(b);
		arrowRight0.setVisible(b);
		arrowRight1.setVisible(b);
		arrowRight2.setVisible(b);
		arrowRight3.setVisible(b);
		downArrow.setVisible(b);
		bar1.setVisible(b);
		bar0.setVisible(b);
		arrowLeft4.setVisible(b);
		arrowLeft3.setVisible(b);
		arrowLeft2.setVisible(b);
		arrowLeft1.setVisible(b);
		arrowLeft0.setVisible(b);
		sumLabel.setVisible(b);
		avgLabel.setVisible(b);
		sumValueLabel.setVisible(b);
		avgValueLabel.setVisible(b);
		repaint();
	}//end of setContolsVisible
	
	/**
	 * Draws one frame of the walk-through. Steps 1 to 3 select the three declaration rows. Node k
	 * (0 to 9) then takes three steps: 3k+4 for the loop test, 3k+5 for the addition and 3k+6 for
	 * count++; for node 2 these are 10, 11 and 12. Step 34 is the final test, 35 the division and
	 * 36 the blank last row. Each case sets only what it changes, so other boxes keep what the
	 * previous frame left.
	 */
	private void showStep(int number) {
		//以下兩個指定不會改變 step 的值
		if (direction==2) {
			step = step++;
		}
		if (direction==1) {
			step = step--;
		}
		//number為目前步驟 
		switch (number) {
		// Step 1 is the only place the ten score texts are written, so they stay until step 1 is
		// shown again, which writes the same array.
		case 1: 
			codeList.setSelectedIndex(0); 
			selectedIndex = 0; 
			sumValueLabel.setText("");
			valueCell0.setText(String.valueOf(scores[0]));
			valueCell1.setText(String.valueOf(scores[1])); 
			valueCell2.setText(String.valueOf(scores[2])); 
			valueCell3.setText(String.valueOf(scores[3])); 
			valueCell4.setText(String.valueOf(scores[4])); 
			valueCell5.setText(String.valueOf(scores[5])); 
			valueCell6.setText(String.valueOf(scores[6])); 
			valueCell7.setText(String.valueOf(scores[7])); 
			valueCell8.setText(String.valueOf(scores[8])); 
			valueCell9.setText(String.valueOf(scores[9])); 
			resetCellColors();
			hidePointers();
			break; 
		case 2: 
			codeList.setSelectedIndex(1); 
			selectedIndex = 1; 
			sumValueLabel.setText("");
			resetCellColors();
			hidePointers();
			break; 
		// The declaration row shows the starting sum and avg of 0.
		case 3: 
			codeList.setSelectedIndex(2); 
			selectedIndex = 2;
			sumValueLabel.setText("0");
			avgValueLabel.setText("0");
			resetCellColors();
			hidePointers();
			break; 
			
			// node 0	
		case 4:
			// Node 0 loop test: ptr tag on node 0, row 3 selected, node 0 highlighted, and the sum
			// still 0 because nothing has been added yet.
			codeList.setSelectedIndex(3); 
			selectedIndex = 3; 
			resetCellColors(); 
			hidePointers(); 
			ptrTag0.setVisible(true); 
			highlightCell(0); 
			sumValueLabel.setText("0"); 
			break; //score[0]
			 
		// Addition for node 0: the sum box shows prefixSums[0], which is just scores[0].
		case 5:
			resetCellColors(); 
			highlightCell(0); 
			codeList.setSelectedIndex(4); 
			selectedIndex = 4; 
			sumValueLabel.setText(String.valueOf(prefixSums[0]));
			break;//0+score[0]
		 
		// count++ row: neither colors nor the sum box change here, so when moving forward the node
		// keeps the orange set one step earlier.
		case 6:
			hidePointers(); 
			ptrTag0.setVisible(true); 
			codeList.setSelectedIndex(5); 
			selectedIndex = 5; 
			break; //ptr=ptr->next
			 
			// node 1
		case 7:
			// Loop test for node 1 shows the total before this node is added; with scores 50 and
			// 30, this step shows 50 and step 8 shows 80.
			resetCellColors(); 
			hidePointers(); 
			ptrTag1.setVisible(true); 
			codeList.setSelectedIndex(3); 
			selectedIndex = 3; 
			sumValueLabel.setText(String.valueOf(prefixSums[0])); 
			break; //score[1]
			 
		case 8:
			resetCellColors(); 
			highlightCell(1); 
			codeList.setSelectedIndex(4); 
			selectedIndex = 4; 
			sumValueLabel.setText(String.valueOf(prefixSums[1])); 
			break; //0+1+score[1]
			 
		case 9:
			hidePointers(); 
			ptrTag1.setVisible(true); 
			codeList.setSelectedIndex(5); 
			selectedIndex = 5; 
			break; //ptr=ptr->next
			 
			// node 2
		case 10:
			resetCellColors(); 
			hidePointers(); 
			ptrTag2.setVisible(true); 
			codeList.setSelectedIndex(3); 
			selectedIndex = 3; 
			sumValueLabel.setText(String.valueOf(prefixSums[1])); 
			break; //score[2]
			 
		case 11:
			resetCellColors(); 
			highlightCell(2); 
			codeList.setSelectedIndex(4); 
			selectedIndex = 4; 
			sumValueLabel.setText(String.valueOf(prefixSums[2])); 
			break; //0+1+2+score[2]
			 
		case 12: 
			hidePointers(); 
			ptrTag2.setVisible(true); 
			codeList.setSelectedIndex(5); 
			selectedIndex = 5; 
			break; //ptr=ptr->next
			 
			// node 3
		case 13:
			resetCellColors(); 
			hidePointers(); 
			ptrTag3.setVisible(true); 
			codeList.setSelectedIndex(3); 
			selectedIndex = 3; 
			sumValueLabel.setText(String.valueOf(prefixSums[2])); 
			break; //score[3]
			 
		case 14:
			resetCellColors(); 
			highlightCell(3); 
			codeList.setSelectedIndex(4); 
			selectedIndex = 4; 
			sumValueLabel.setText(String.valueOf(prefixSums[3])); 
			break; //0+1+2+3+score[3]
			 
		case 15: 
			hidePointers(); 
			ptrTag3.setVisible(true); 
			codeList.setSelectedIndex(5); 
			selectedIndex = 5; 
			break; //ptr=ptr->next
			 
			// node 4
		case 16:
			resetCellColors(); 
			hidePointers(); 
			ptrTag4.setVisible(true); 
			codeList.setSelectedIndex(3); 
			selectedIndex = 3; 
			sumValueLabel.setText(String.valueOf(prefixSums[3])); 
			break; //score[4]
			 
		case 17:
			resetCellColors(); 
			highlightCell(4); 
			codeList.setSelectedIndex(4); 
			selectedIndex = 4; 
			sumValueLabel.setText(String.valueOf(prefixSums[4])); 
			break; //0+1+2+3+4+score[4]
			 
		case 18: 
			hidePointers(); 
			ptrTag4.setVisible(true); 
			codeList.setSelectedIndex(5); 
			selectedIndex = 5; 
			break; //ptr=ptr->next
			 
			// node 5
		case 19:
			// From node 5 on, the bottom-row tags are used, following the drawing's turn after
			// node 4.
			resetCellColors(); 
			hidePointers(); 
			ptrTag5.setVisible(true); 
			codeList.setSelectedIndex(3); 
			selectedIndex = 3; 
			sumValueLabel.setText(String.valueOf(prefixSums[4])); 
			break; //score[5]
			 
		case 20:
			resetCellColors(); 
			highlightCell(5); 
			codeList.setSelectedIndex(4); 
			selectedIndex = 4; 
			sumValueLabel.setText(String.valueOf(prefixSums[5])); 
			break; //0+1+2+3+4+5+score[5]
			 
		case 21:
			hidePointers(); 
			ptrTag5.setVisible(true); 
			codeList.setSelectedIndex(5); 
			selectedIndex = 5; 
			break; //ptr=ptr->next
			 
			// node 6
		case 22:
			resetCellColors(); 
			hidePointers(); 
			ptrTag6.setVisible(true); 
			codeList.setSelectedIndex(3); 
			selectedIndex = 3; 
			sumValueLabel.setText(String.valueOf(prefixSums[5])); 
			break; //score[6]
			 
		case 23:
			resetCellColors(); 
			highlightCell(6); 
			codeList.setSelectedIndex(4); 
			selectedIndex = 4; 
			sumValueLabel.setText(String.valueOf(prefixSums[6])); 
			break; //0+1+2+3+4+5+6+score[6]
			 
		case 24: 
			hidePointers(); 
			ptrTag6.setVisible(true); 
			codeList.setSelectedIndex(5); 
			selectedIndex = 5; 
			break; //ptr=ptr->next
			 
			// node 7
		case 25:
			resetCellColors(); 
			hidePointers(); 
			ptrTag7.setVisible(true); 
			codeList.setSelectedIndex(3); 
			selectedIndex = 3; 
			sumValueLabel.setText(String.valueOf(prefixSums[6])); 
			break; //score[7]
			 
		case 26:
			resetCellColors(); 
			highlightCell(7); 
			codeList.setSelectedIndex(4); 
			selectedIndex = 4; 
			sumValueLabel.setText(String.valueOf(prefixSums[7]));
			break; //0+1+2+3+4+5+6+7+score[7]
			 
		case 27: 
			hidePointers(); 
			ptrTag7.setVisible(true); 
			codeList.setSelectedIndex(5); 
			selectedIndex = 5; 
			break; //ptr=ptr->next
			 
			// node 8
		case 28:
			resetCellColors(); 
			hidePointers(); 
			ptrTag8.setVisible(true); 
			codeList.setSelectedIndex(3); 
			selectedIndex = 3; 
			sumValueLabel.setText(String.valueOf(prefixSums[7])); 
			break; //score[8]
			 
		case 29:
			resetCellColors(); 
			highlightCell(8); 
			codeList.setSelectedIndex(4); 
			selectedIndex = 4; 
			sumValueLabel.setText(String.valueOf(prefixSums[8])); 
			break; //0+1+2+3+4+5+6+7+8+score[8]
			 
		case 30: 
			hidePointers(); 
			ptrTag8.setVisible(true); 
			codeList.setSelectedIndex(5); 
			selectedIndex = 5; 
			break; //ptr=ptr->next
			 
			// node 9
		case 31:
			resetCellColors(); 
			hidePointers(); 
			ptrTag9.setVisible(true); 
			codeList.setSelectedIndex(3); 
			selectedIndex = 3; 
			sumValueLabel.setText(String.valueOf(prefixSums[8])); 
			break; //score[9]
			 
		case 32:
			resetCellColors(); 
			highlightCell(9); 
			codeList.setSelectedIndex(4); 
			selectedIndex = 4; 
			sumValueLabel.setText(String.valueOf(prefixSums[9])); 
			break; //0+1+2+3+4+5+6+7+8+9+score[9]
			 
		case 33: 
			hidePointers(); 
			ptrTag9.setVisible(true); 
			codeList.setSelectedIndex(5); 
			selectedIndex = 5; 
			break; //ptr=ptr->next
			 
			// end
		case 34: 
			// Final loop test: ptrTagEnd is shown, the sum box shows the full total in
			// prefixSums[9], and avg is set back to 0, which also clears step 35's value when
			// stepping back from it.
			resetCellColors(); 
			hidePointers(); 
			ptrTagEnd.setVisible(true); 
			codeList.setSelectedIndex(3); 
			selectedIndex = 3; 
			sumValueLabel.setText(String.valueOf(prefixSums[9])); 
			avgValueLabel.setText("0");//歸零
			break; //ptr==NULL,
			 
		// Selects the division row and writes the mean cut to int, e.g. 48.7 shows as 48; the
		// button checks after the switch set the final enabled states.
		case 35:
			resetCellColors(); 
			codeList.setSelectedIndex(6); 
			selectedIndex = 6; 
			nextButton.setEnabled(false);
			avgValueLabel.setText(String.valueOf((int)average)); 
			break;//average
			 
		// Selects the blank last row of codeLines; this is the last frame.
		case 36:
			resetCellColors(); 
			codeList.setSelectedIndex(7); 
			selectedIndex = 7; 
			nextButton.setEnabled(false); 
			break;
			 
		// Numbers outside 1 to 36 change nothing in the switch; only the button states below are
		// updated.
		default: 
			break;
			 
		} 
		// Previous is disabled at step 1 or below, so the button cannot take step under 1.
		if(number<=1){ 
			prevButton.setEnabled(false);
			//上一步是没有的，灰色的 
			} 
		else { 
			prevButton.setEnabled(true); 
		} 
			// Next is disabled from 36 on, so the button cannot take step past 36.
			if(number>=36){ 
				nextButton.setEnabled(false); 
			} 
			else { 
			nextButton.setEnabled(true); 
			//下一步是有的 
			}
			//在这里设定~~面板
			//按钮的可按性 
			repaint();//重绘面板 
		}//end of showStep() 
		
    //===================================================================== 
	//輔助函式 
	final void resetCellColors() { 
		// Puts every node back to its resting colors, green cells on a red frame, which undoes any
		// earlier highlightCell call.
		valueCell0.setBackground(new Color(0,200,0));
	    valueCell1.setBackground(new Color(0,200,0));
	    valueCell2.setBackground(new Color(0,200,0));
	    valueCell3.setBackground(new Color(0,200,0));
	    valueCell4.setBackground(new Color(0,200,0));
	    valueCell5.setBackground(new Color(0,200,0));
	    valueCell6.setBackground(new Color(0,200,0));
	    valueCell7.setBackground(new Color(0,200,0));
	    valueCell8.setBackground(new Color(0,200,0));
	    valueCell9.setBackground(new Color(0,200,0));
	    dotCell0.setBackground(new Color(0,200,0));
	    dotCell1.setBackground(new Color(0,200,0));
	    dotCell2.setBackground(new Color(0,200,0));
	    dotCell3.setBackground(new Color(0,200,0));
	    dotCell4.setBackground(new Color(0,200,0));
	    dotCell5.setBackground(new Color(0,200,0));
	    dotCell6.setBackground(new Color(0,200,0));
	    dotCell7.setBackground(new Color(0,200,0));
	    dotCell8.setBackground(new Color(0,200,0));
	    dotCell9.setBackground(new Color(0,200,0));
	    ptrCell0.setBackground(new Color(255,0,0));
	    ptrCell1.setBackground(new Color(255,0,0));
	    ptrCell2.setBackground(new Color(255,0,0));
	    ptrCell3.setBackground(new Color(255,0,0));
	    ptrCell4.setBackground(new Color(255,0,0));
	    ptrCell5.setBackground(new Color(255,0,0));
	    ptrCell6.setBackground(new Color(255,0,0));
	    ptrCell7.setBackground(new Color(255,0,0));
	    ptrCell8.setBackground(new Color(255,0,0));
	    ptrCell9.setBackground(new Color(255,0,0));
	} 
	//reset colors of the arrays module//顯示成績陣列內容的顏色 
		//======================================================================== 
	private void hidePointers() { 
		// Hides all eleven pointer tags so that showStep can then show at most one.
		ptrTag0.setVisible(false); 
		ptrTag1.setVisible(false); 
		ptrTag2.setVisible(false); 
		ptrTag3.setVisible(false); 
		ptrTag4.setVisible(false); 
		ptrTag5.setVisible(false); 
		ptrTag6.setVisible(false); 
		ptrTag7.setVisible(false); 
		ptrTag8.setVisible(false); 
		ptrTag9.setVisible(false); 
		ptrTagEnd.setVisible(false); 
		}
	//hide all pointers 隱藏指標 
		//=======================================================================
	private void highlightCell(int whichCell) { 
		//以橘色標示目前節點
		switch (whichCell) { 
		// Only indices 0 to 9 match a case, and any other index leaves every color as it is. The
		// chosen node's frame turns white while its value and dot cells turn orange.
		case 0: 
			valueCell0.setBackground(Color.orange);
			dotCell0.setBackground(Color.orange);
			ptrCell0.setBackground(Color.white); break;
			
		case 1: 
			valueCell1.setBackground(Color.orange); 
			dotCell1.setBackground(Color.orange); 
			ptrCell1.setBackground(Color.white); break;
			
		case 2: 
			valueCell2.setBackground(Color.orange); 
			dotCell2.setBackground(Color.orange); 
			ptrCell2.setBackground(Color.white); 
			break;
			
		case 3: 
			valueCell3.setBackground(Color.orange); 
			dotCell3.setBackground(Color.orange); 
			ptrCell3.setBackground(Color.white); 
			break;
			
		case 4: 
			valueCell4.setBackground(Color.orange); 
			dotCell4.setBackground(Color.orange); 
			ptrCell4.setBackground(Color.white); 
			break;
			
		case 5: 
			valueCell5.setBackground(Color.orange); 
			dotCell5.setBackground(Color.orange); 
			ptrCell5.setBackground(Color.white); 
			break;
			
		case 6: 
			valueCell6.setBackground(Color.orange); 
			dotCell6.setBackground(Color.orange); 
			ptrCell6.setBackground(Color.white); 
			break;
			
		case 7: 
			valueCell7.setBackground(Color.orange); 
			dotCell7.setBackground(Color.orange); 
			ptrCell7.setBackground(Color.white); 
			break;
			
		case 8: 
			valueCell8.setBackground(Color.orange); 
			dotCell8.setBackground(Color.orange); 
			ptrCell8.setBackground(Color.white); 
			break;
			
		case 9: 
			valueCell9.setBackground(Color.orange); 
			dotCell9.setBackground(Color.orange); 
			ptrCell9.setBackground(Color.white); 
			break;
		} 
	} 
	//highlight cell color //指標記號定位與啟動 

	public static void main(String[] args) { 
		// Runs the panel on its own in a 650 by 600 frame, with ExitOnWindowCloseB added as the
		// window listener.
		JFrame frame = new JFrame();
		frame.setSize(650,600);
		// The panel becomes the whole content pane, so its BorderLayout regions fill the frame.
		frame.setContentPane (new LinkedListTrainingAvg());
		frame.setTitle("JFrame");
		frame.addWindowListener(new ExitOnWindowCloseB());
		frame.setVisible(true);

	} 

	//清單滑鼠事件：維持目前步驟的選取列
	void restoreSelection(MouseEvent event) {
		// Sets the list selection back to the row of the current step, so the source view matches
		// the animation whatever the list's own mouse handling selected.
		codeList.setSelectedIndex(selectedIndex);
	}

	//清單滑鼠事件：維持目前步驟的選取列並重繪
	void restoreSelectionAndRepaint(MouseEvent event) {
		// Same as restoreSelection but also repaints the panel.
		codeList.setSelectedIndex(selectedIndex);
		repaint();
	}

	//迴圈模擬按鈕：從第一步開始並顯示控制元件
	void loopButtonActionPerformed(ActionEvent event) {
		// Starts the walk-through at step 1. showStep(1) fills the score cells first; then the sum
		// and avg boxes are blanked and the colors reset before the controls are made visible.
		try {
			step = 1;
			showStep(step);
			// Sets the same button states that showStep gives step 1.
			prevButton.setEnabled(false);
			nextButton.setEnabled(true);
			// Clears any total or mean left from an earlier run, e.g. one that reached step 35,
			// since showStep(1) does not touch the avg box.
			sumValueLabel.setText("");
			avgValueLabel.setText("");
			resetCellColors();
			// Made visible last, so the first frame's values are already in place when the nodes
			// appear.
			setControlsVisible(true);
		} catch (Throwable e) {
			// Any Throwable raised here is passed to E.ShowExceptionDialog with a message naming
			// the button, instead of propagating out of the event handler.
			E.ShowExceptionDialog("Exception occurred in jButton模擬.actionPerformed() of LinkedListTrainingAvg : ",
					e);
		}
	}

	//上一步按鈕
	void prevButtonActionPerformed(ActionEvent event) {
		try {
			// Moves one frame back; the button is enabled only above step 1, so step stays at
			// least 1.
			direction = 1;
			step--;
			showStep(step);
		} catch (Throwable e) {
			E.ShowExceptionDialog("Exception occurred in jButton上一步.actionPerformed() of LinkedListTrainingAvg : ",
					e);
		}
	}

	//下一步按鈕
	void nextButtonActionPerformed(ActionEvent event) {
		// Moves one frame forward; showStep disables this button from step 36 on.
		try {
			direction = 2;
			step++;
			showStep(step);
		} catch (Throwable e) {
			E.ShowExceptionDialog("Exception occurred in jButton下一步.actionPerformed() of LinkedListTrainingAvg : ",
					e);
		}
	}
}//end of class //動畫應用程式結束
