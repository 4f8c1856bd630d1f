/*
 * Animates, one click at a time, a C loop that walks a ten-node linked list and adds each node's
 * score into sum, pairing a list of the loop's source rows with a drawing of the nodes, arrows and
 * a ptr marker. The constructor places every widget at fixed pixel positions, fills scores with
 * ten random values, precomputes their running totals and hides the drawing. The static click
 * handlers set the shared step counter and call showStep, which turns a step number from 1 to 45
 * into a selected source row, one visible ptr marker, at most one highlighted node and a sum
 * value. The trace has to be started through onSimulateClicked, because step 1 writes the scores
 * into the node cells and the drawing stays hidden until then. The selected row is also stored in
 * stepIndex, so mouse clicks on the code list can be put back to the step's row.
 */
package app.quiz;

import TELVETRO.E;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.DebugGraphics;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * Swing panel laid out with BorderLayout: the scrollable code list in the north, the null-layout
 * drawing in the centre and an empty strip in the south. All trace state sits in instance fields
 * that the static handlers at the bottom read and change directly through the panel reference they
 * are given.
 */
public class LinkedListTrainingSum extends JPanel {

    /**
     * Source rows shown in codeList; showStep selects rows by their index here, 0 to 7, so
     * inserting or reordering a row means renumbering every setSelectedIndex and stepIndex value
     * in showStep. Row 7 holds a single space and is selected at step 45, after the loop has
     * ended.
     */
    private String[] codeLines = {
        "struct Node{int score;\tNode *next;};",
        "Node *head,*ptr;",
        "int sum=0;",
        "for(ptr=head;ptr!=NULL;ptr=ptr->next)",
        "{",
        "  sum = sum + ptr->score;",
        "}",
        " "
    };
    /**
     * Ten scores, each from 0 to 99, drawn once in the constructor; a restart through the simulate
     * button shows the same values because nothing draws them again.
     */
    private int[] scores;
    /**
     * Index into codeLines of the row the current step selected; -1 until the first step is shown.
     * restoreCodeSelection and restoreCodeSelectionAndRepaint put the list selection back on this
     * row.
     */
    int stepIndex = 0;
    /**
     * Sum of all ten scores, equal to prefixSums[9] and at most 990, so it stays far from int
     * overflow.
     */
    private int total;
    /**
     * Current step number. onPrevClicked and onNextClicked change it by one before calling
     * showStep, and onSimulateClicked sets it to 1; the buttons are disabled at steps 1 and 45,
     * which keeps it within 1 to 45 through normal clicks.
     */
    int step = 0;
    /**
     * prefixSums[i] is the value sum holds after node i has been added. For scores 12, 30, 5 it
     * starts 12, 42, 47; showStep displays these instead of adding as it goes, so stepping
     * backwards restores earlier totals without undoing any arithmetic.
     */
    private int[] prefixSums;
    /**
     * Set to 1 by the previous handler and 2 by the next handler; 0 until either has been clicked.
     */
    int direction = 0;
    /**
     * Package-private so the static handlers can enable and disable it; showStep sets its enabled
     * state after every step.
     */
    JButton prevButton;
    JButton nextButton;
    /**
     * Starts or restarts the trace at step 1; the one button left visible before the first run,
     * since setElementsVisible(false) hides the other two.
     */
    private JButton simulateButton;
    /**
     * ptrTop0 to ptrTop4 are red frames drawn behind the cells of nodes 0 to 4 in the top row;
     * highlightNode turns the frame of the node being added white.
     */
    private JLabel ptrTop0;
    private JLabel ptrTop1;
    private JLabel ptrTop2;
    private JLabel ptrTop3;
    private JLabel ptrTop4;
    /**
     * ptrBottom4 down to ptrBottom0 frame nodes 5 to 9 in the bottom row, in reverse: ptrBottom4
     * sits behind node 5 and ptrBottom0 behind node 9, matching the x positions set in the
     * constructor.
     */
    private JLabel ptrBottom4;
    private JLabel ptrBottom3;
    private JLabel ptrBottom2;
    private JLabel ptrBottom1;
    private JLabel ptrBottom0;
    /**
     * Boxed value of sum next to sumLabel; showStep writes an empty string, "0" or an entry of
     * prefixSums into it, and leaves it unchanged on steps that don't touch sum.
     */
    JLabel resultLabel;
    /**
     * arrow0 to arrow3 are the right-pointing links between neighbouring nodes of the top row.
     */
    private JLabel arrow0;
    /**
     * Drawn at the left end of the bottom row, after node 9, where the chain of arrows stops;
     * ptrLabelUp5 points at it once the loop test runs after the last node.
     */
    private JLabel startLabel;
    private JLabel arrow1;
    private JLabel arrow2;
    private JLabel arrow3;
    /**
     * downArrow with bar0 and bar1 form the vertical link from node 4 at the end of the top row
     * down to node 5 at the right end of the bottom row.
     */
    private JLabel downArrow;
    private JLabel bar1;
    private JLabel bar0;
    /**
     * leftArrow3 to leftArrow0 link the bottom row from right to left, from node 5 towards node 9.
     */
    private JLabel leftArrow3;
    private JLabel leftArrow2;
    private JLabel leftArrow1;
    private JLabel leftArrow0;
    /**
     * ptrArrowDown0 to ptrArrowDown4 are ptr markers above nodes 0 to 4. Unlike the other drawing
     * labels they are not in setElementsVisible; only hidePointers and showStep change their
     * visibility, so that at most one is shown.
     */
    private JLabel ptrArrowDown0;
    private JLabel ptrArrowDown1;
    /**
     * ptrLabelUp4 to ptrLabelUp0 mark nodes 5 to 9 from below, in reverse as with the bottom
     * frames, and ptrLabelUp5 marks the end label after node 9.
     */
    private JLabel ptrLabelUp5;
    private JLabel ptrArrowDown2;
    private JLabel ptrArrowDown3;
    private JLabel ptrArrowDown4;
    private JLabel ptrLabelUp4;
    private JLabel ptrLabelUp3;
    private JLabel ptrLabelUp2;
    private JLabel ptrLabelUp1;
    private JLabel ptrLabelUp0;
    /**
     * Caption placed just left of resultLabel.
     */
    private JLabel sumLabel;
    /**
     * nodeValue0 to nodeValue9 show the score of each node; they stay empty until showStep(1)
     * copies scores into them.
     */
    private JLabel nodeValue0;
    private JLabel nodeValue1;
    /**
     * nodeDot0 to nodeDot9 are the cells showing a dot for each node's link to the next one,
     * paired by index with the nodeValue cells.
     */
    private JLabel nodeDot0;
    private JLabel nodeDot1;
    private JLabel nodeDot2;
    private JLabel nodeDot3;
    private JLabel nodeDot4;
    private JLabel nodeDot5;
    private JLabel nodeDot6;
    private JLabel nodeDot7;
    private JLabel nodeDot8;
    private JLabel nodeDot9;
    private JLabel nodeValue2;
    private JLabel nodeValue3;
    private JLabel nodeValue4;
    private JLabel nodeValue5;
    private JLabel nodeValue6;
    private JLabel nodeValue7;
    private JLabel nodeValue8;
    private JLabel nodeValue9;
    /**
     * Shows codeLines in single-selection mode; the selected row is the line the current step is
     * on.
     */
    JList codeList;
    /**
     * Drawing area with no layout manager, so every child needs the setBounds call made for it in
     * the constructor, or it has no size and does not appear.
     */
    private JPanel controlPanel;
    /**
     * Empty strip in the south region, given the drawing's background colour.
     */
    private JPanel bottomPanel;
    private JScrollPane codeScroll;

    /**
     * Builds and places every widget, then fills scores and prefixSums, and ends with the drawing
     * and ptr markers hidden and stepIndex at -1. Node cells have no text until the first
     * showStep(1).
     */
    public LinkedListTrainingSum() {
        new Date();
        new Date();
        LinkedListTrainingSum self = this;
        codeScroll = new JScrollPane();
        self.codeList = new JList<>();
        self.controlPanel = new JPanel();
        self.simulateButton = new JButton();
        self.prevButton = new JButton();
        self.nextButton = new JButton();
        self.sumLabel = new JLabel();
        self.resultLabel = new JLabel();
        self.arrow0 = new JLabel();
        self.nodeValue0 = new JLabel();
        self.nodeDot0 = new JLabel();
        self.ptrTop0 = new JLabel();
        self.arrow1 = new JLabel();
        self.nodeDot1 = new JLabel();
        self.nodeValue2 = new JLabel();
        self.nodeDot2 = new JLabel();
        self.ptrTop1 = new JLabel();
        self.arrow2 = new JLabel();
        self.nodeValue1 = new JLabel();
        self.nodeDot3 = new JLabel();
        self.arrow3 = new JLabel();
        self.ptrTop2 = new JLabel();
        self.nodeValue3 = new JLabel();
        self.nodeDot4 = new JLabel();
        self.ptrTop3 = new JLabel();
        self.downArrow = new JLabel();
        self.bar1 = new JLabel();
        self.bar0 = new JLabel();
        self.nodeValue4 = new JLabel();
        self.nodeDot5 = new JLabel();
        self.ptrTop4 = new JLabel();
        self.leftArrow3 = new JLabel();
        self.nodeValue5 = new JLabel();
        self.nodeDot6 = new JLabel();
        self.ptrBottom4 = new JLabel();
        self.leftArrow2 = new JLabel();
        self.nodeValue6 = new JLabel();
        self.nodeDot7 = new JLabel();
        self.ptrBottom3 = new JLabel();
        self.leftArrow1 = new JLabel();
        self.nodeValue7 = new JLabel();
        self.nodeDot8 = new JLabel();
        self.ptrBottom2 = new JLabel();
        self.leftArrow0 = new JLabel();
        self.nodeValue8 = new JLabel();
        self.nodeDot9 = new JLabel();
        self.ptrBottom1 = new JLabel();
        self.startLabel = new JLabel();
        self.nodeValue9 = new JLabel();
        self.ptrArrowDown0 = new JLabel();
        self.ptrBottom0 = new JLabel();
        self.ptrArrowDown1 = new JLabel();
        self.ptrLabelUp5 = new JLabel();
        self.ptrArrowDown2 = new JLabel();
        self.ptrArrowDown3 = new JLabel();
        self.ptrArrowDown4 = new JLabel();
        self.ptrLabelUp4 = new JLabel();
        self.ptrLabelUp3 = new JLabel();
        self.ptrLabelUp2 = new JLabel();
        self.ptrLabelUp1 = new JLabel();
        self.ptrLabelUp0 = new JLabel();
        self.bottomPanel = new JPanel();
        self.setLayout(new BorderLayout());
        self.setBackground(Color.white);
        self.setBorder(BorderFactory.createEtchedBorder());
        self.setDebugGraphicsOptions(DebugGraphics.NONE_OPTION);
        self.setMinimumSize(new Dimension(504, 370));
        self.setPreferredSize(new Dimension(504, 370));
        // Replaces the empty JList created above with one listing codeLines; the mouse listener
        // and the scroll pane below are attached to this second list.
        self.codeList = new JList<>(self.codeLines);
        // Single selection keeps one highlighted row, the row of the current step.
        self.codeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        self.codeList.setAutoscrolls(false);
        // The mouse listener is given this panel, through which codeList and stepIndex are
        // reachable.
        self.codeList.addMouseListener(new SumMouseListener(self));
        self.codeScroll.setViewportView(self.codeList);
        self.add(self.codeScroll, BorderLayout.NORTH);
        // Null layout: every child of controlPanel is positioned by its own setBounds call below.
        self.controlPanel.setLayout(null);
        self.controlPanel.setBackground(new Color(220, 230, 255));
        self.simulateButton.setFont(new Font("Dialog", Font.PLAIN, 12));
        self.simulateButton.setText("迴圈模擬");
        // Each button's listener is given this panel; the static handlers at the bottom take the
        // same panel as their first argument.
        self.simulateButton.addActionListener(new SumResetListener(self));
        self.controlPanel.add(self.simulateButton);
        self.simulateButton.setBounds(6, 6, 91, 25);
        self.prevButton.setText("上一步");
        // Previous starts disabled; showStep re-enables it from step 2 on.
        self.prevButton.setEnabled(false);
        self.prevButton.addActionListener(new SumCalcListener(self));
        self.controlPanel.add(self.prevButton);
        self.prevButton.setBounds(108, 6, 73, 27);
        self.nextButton.setText("下一步");
        self.nextButton.addActionListener(new SumActionListener(self));
        self.controlPanel.add(self.nextButton);
        self.nextButton.setBounds(183, 6, 73, 27);
        self.sumLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        self.sumLabel.setHorizontalAlignment(SwingConstants.CENTER);
        self.sumLabel.setText("sum");
        self.controlPanel.add(self.sumLabel);
        self.sumLabel.setBounds(264, 13, 29, 17);
        self.resultLabel.setFont(new Font("Dialog", Font.PLAIN, 14));
        self.resultLabel.setHorizontalAlignment(SwingConstants.CENTER);
        self.resultLabel.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        self.resultLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        self.controlPanel.add(self.resultLabel);
        // resultLabel sits at x 291, just right of sumLabel at x 264 with width 29, so the two
        // read as the caption followed by its boxed value.
        self.resultLabel.setBounds(291, 11, 40, 20);
        self.arrow0.setFont(new Font("Dialog", Font.PLAIN, 11));
        self.arrow0.setHorizontalAlignment(SwingConstants.LEFT);
        self.arrow0.setText("———→");
        self.arrow0.setHorizontalTextPosition(SwingConstants.RIGHT);
        self.controlPanel.add(self.arrow0);
        self.arrow0.setBounds(85, 77, 53, 24);
        // Node cells are green with a black border; highlightNode switches them to orange and
        // resetColors back to this green (0, 200, 0).
        self.nodeValue0.setBackground(new Color(0, 200, 0));
        self.nodeValue0.setFont(new Font("Dialog", Font.PLAIN, 14));
        self.nodeValue0.setHorizontalAlignment(SwingConstants.CENTER);
        self.nodeValue0.setAlignmentX(0.5F);
        self.nodeValue0.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        // A JLabel paints its background only when opaque, so without this the green would not
        // show.
        self.nodeValue0.setOpaque(true);
        self.controlPanel.add(self.nodeValue0);
        self.nodeValue0.setBounds(55, 79, 21, 20);
        self.nodeDot0.setBackground(new Color(0, 200, 0));
        self.nodeDot0.setFont(new Font("Dialog", Font.PLAIN, 14));
        self.nodeDot0.setHorizontalAlignment(SwingConstants.CENTER);
        self.nodeDot0.setText("●");
        self.nodeDot0.setAlignmentX(0.5F);
        self.nodeDot0.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        self.nodeDot0.setHorizontalTextPosition(SwingConstants.CENTER);
        self.nodeDot0.setOpaque(true);
        self.controlPanel.add(self.nodeDot0);
        self.nodeDot0.setBounds(75, 79, 21, 20);
        self.ptrTop0.setBackground(Color.red);
        self.ptrTop0.setHorizontalAlignment(SwingConstants.CENTER);
        self.ptrTop0.setAlignmentY(0.0F);
        self.ptrTop0.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        self.ptrTop0.setHorizontalTextPosition(SwingConstants.CENTER);
        self.ptrTop0.setOpaque(true);
        self.ptrTop0.setVerticalTextPosition(SwingConstants.BOTTOM);
        self.controlPanel.add(self.ptrTop0);
        // The frame spans x 50 to 101 and y 74 to 105 around the cells at x 55 to 96 and y 79 to
        // 99, leaving a 5-pixel red band. It is added after the two cells, and Swing paints
        // later-added children underneath earlier ones, so the cells stay on top.
        self.ptrTop0.setBounds(50, 74, 51, 31);
        self.arrow1.setFont(new Font("Dialog", Font.PLAIN, 11));
        self.arrow1.setHorizontalAlignment(SwingConstants.LEFT);
        self.arrow1.setText("———→");
        self.arrow1.setHorizontalTextPosition(SwingConstants.RIGHT);
        self.controlPanel.add(self.arrow1);
        self.arrow1.setBounds(167, 77, 47, 24);
        self.nodeValue1.setBackground(new Color(0, 200, 0));
        self.nodeValue1.setFont(new Font("Dialog", Font.PLAIN, 14));
        self.nodeValue1.setAlignmentX(0.5F);
        self.nodeValue1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        self.nodeValue1.setOpaque(true);
        self.controlPanel.add(self.nodeValue1);
        self.nodeValue1.setBounds(137, 79, 21, 20);
        self.nodeDot1.setBackground(new Color(0, 200, 0));
        self.nodeDot1.setFont(new Font("Dialog", Font.PLAIN, 14));
        self.nodeDot1.setHorizontalAlignment(SwingConstants.CENTER);
        self.nodeDot1.setText("●");
        self.nodeDot1.setAlignmentX(0.5F);
        self.nodeDot1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        self.nodeDot1.setHorizontalTextPosition(SwingConstants.CENTER);
        self.nodeDot1.setOpaque(true);
        self.controlPanel.add(self.nodeDot1);
        self.nodeDot1.setBounds(157, 79, 21, 20);
        self.ptrTop1.setBackground(Color.red);
        self.ptrTop1.setAlignmentY(0.0F);
        self.ptrTop1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        self.ptrTop1.setOpaque(true);
        self.controlPanel.add(self.ptrTop1);
        self.ptrTop1.setBounds(131, 74, 51, 31);
        self.arrow2.setFont(new Font("Dialog", Font.PLAIN, 11));
        self.arrow2.setHorizontalAlignment(SwingConstants.LEFT);
        self.arrow2.setText("———→");
        self.arrow2.setHorizontalTextPosition(SwingConstants.RIGHT);
        self.controlPanel.add(self.arrow2);
        self.arrow2.setBounds(247, 77, 47, 24);
        self.nodeValue2.setBackground(new Color(0, 200, 0));
        self.nodeValue2.setFont(new Font("Dialog", Font.PLAIN, 14));
        self.nodeValue2.setAlignmentX(0.5F);
        self.nodeValue2.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        self.nodeValue2.setOpaque(true);
        self.controlPanel.add(self.nodeValue2);
        self.nodeValue2.setBounds(218, 79, 20, 20);
        self.nodeDot2.setBackground(new Color(0, 200, 0));
        self.nodeDot2.setFont(new Font("Dialog", Font.PLAIN, 14));
        self.nodeDot2.setHorizontalAlignment(SwingConstants.CENTER);
        self.nodeDot2.setText("●");
        self.nodeDot2.setAlignmentX(0.5F);
        self.nodeDot2.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        self.nodeDot2.setHorizontalTextPosition(SwingConstants.CENTER);
        self.nodeDot2.setOpaque(true);
        self.controlPanel.add(self.nodeDot2);
        self.nodeDot2.setBounds(237, 79, 21, 20);
        self.ptrTop2.setBackground(Color.red);
        self.ptrTop2.setAlignmentY(0.0F);
        self.ptrTop2.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        self.ptrTop2.setOpaque(true);
        self.controlPanel.add(self.ptrTop2);
        self.ptrTop2.setBounds(212, 74, 51, 31);
        self.arrow3.setFont(new Font("Dialog", Font.PLAIN, 11));
        self.arrow3.setHorizontalAlignment(SwingConstants.LEFT);
        self.arrow3.setText("———→");
        self.arrow3.setHorizontalTextPosition(SwingConstants.RIGHT);
        self.controlPanel.add(self.arrow3);
        self.arrow3.setBounds(326, 77, 47, 24);
        self.nodeValue3.setBackground(new Color(0, 200, 0));
        self.nodeValue3.setFont(new Font("Dialog", Font.PLAIN, 14));
        self.nodeValue3.setAlignmentX(0.5F);
        self.nodeValue3.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        self.nodeValue3.setOpaque(true);
        self.controlPanel.add(self.nodeValue3);
        self.nodeValue3.setBounds(297, 79, 21, 20);
        self.nodeDot3.setBackground(new Color(0, 200, 0));
        self.nodeDot3.setFont(new Font("Dialog", Font.PLAIN, 14));
        self.nodeDot3.setHorizontalAlignment(SwingConstants.CENTER);
        self.nodeDot3.setText("●");
        self.nodeDot3.setAlignmentX(0.5F);
        self.nodeDot3.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        self.nodeDot3.setHorizontalTextPosition(SwingConstants.CENTER);
        self.nodeDot3.setOpaque(true);
        self.controlPanel.add(self.nodeDot3);
        self.nodeDot3.setBounds(317, 79, 21, 20);
        self.ptrTop3.setBackground(Color.red);
        self.ptrTop3.setAlignmentY(0.0F);
        self.ptrTop3.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        self.ptrTop3.setOpaque(true);
        self.controlPanel.add(self.ptrTop3);
        self.ptrTop3.setBounds(291, 74, 51, 31);
        self.downArrow.setFont(new Font("Dialog", Font.PLAIN, 11));
        self.downArrow.setHorizontalAlignment(SwingConstants.CENTER);
        self.downArrow.setText("↓");
        self.downArrow.setHorizontalTextPosition(SwingConstants.CENTER);
        self.controlPanel.add(self.downArrow);
        // The vertical link sits at x about 400 to 413, under node 4's dot cell (x 398 to 419) and
        // above node 5's cells at y 135, joining the two rows.
        self.downArrow.setBounds(400, 110, 13, 21);
        self.bar1.setFont(new Font("Dialog", Font.PLAIN, 11));
        self.bar1.setHorizontalAlignment(SwingConstants.CENTER);
        self.bar1.setText("｜");
        self.bar1.setHorizontalTextPosition(SwingConstants.CENTER);
        self.controlPanel.add(self.bar1);
        self.bar1.setBounds(403, 99, 11, 22);
        self.bar0.setFont(new Font("Dialog", Font.PLAIN, 11));
        self.bar0.setHorizontalAlignment(SwingConstants.CENTER);
        self.bar0.setText("｜");
        self.bar0.setHorizontalTextPosition(SwingConstants.CENTER);
        self.controlPanel.add(self.bar0);
        self.bar0.setBounds(403, 88, 11, 19);
        self.nodeValue4.setBackground(new Color(0, 200, 0));
        self.nodeValue4.setFont(new Font("Dialog", Font.PLAIN, 14));
        self.nodeValue4.setAlignmentX(0.5F);
        self.nodeValue4.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        self.nodeValue4.setOpaque(true);
        self.controlPanel.add(self.nodeValue4);
        self.nodeValue4.setBounds(378, 79, 21, 20);
        self.nodeDot4.setBackground(new Color(0, 200, 0));
        self.nodeDot4.setFont(new Font("Dialog", Font.PLAIN, 14));
        self.nodeDot4.setHorizontalAlignment(SwingConstants.CENTER);
        self.nodeDot4.setText("●");
        self.nodeDot4.setAlignmentX(0.5F);
        self.nodeDot4.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        self.nodeDot4.setHorizontalTextPosition(SwingConstants.CENTER);
        self.nodeDot4.setOpaque(true);
        self.controlPanel.add(self.nodeDot4);
        self.nodeDot4.setBounds(398, 79, 21, 20);
        self.ptrTop4.setBackground(Color.red);
        self.ptrTop4.setAlignmentY(0.0F);
        self.ptrTop4.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        self.ptrTop4.setOpaque(true);
        self.controlPanel.add(self.ptrTop4);
        self.ptrTop4.setBounds(372, 74, 51, 31);
        self.leftArrow3.setFont(new Font("Dialog", Font.PLAIN, 11));
        // Left-pointing arrows run between bottom-row nodes, since the list continues right to
        // left there; leftArrow3 sits between node 5 (from x 378) and node 6 (ending at x 338).
        self.leftArrow3.setText("←———");
        self.controlPanel.add(self.leftArrow3);
        self.leftArrow3.setBounds(343, 136, 47, 21);
        self.nodeValue5.setBackground(new Color(0, 200, 0));
        self.nodeValue5.setFont(new Font("Dialog", Font.PLAIN, 14));
        self.nodeValue5.setAlignmentX(0.5F);
        self.nodeValue5.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        self.nodeValue5.setOpaque(true);
        self.controlPanel.add(self.nodeValue5);
        self.nodeValue5.setBounds(398, 135, 21, 20);
        self.nodeDot5.setBackground(new Color(0, 200, 0));
        self.nodeDot5.setFont(new Font("Dialog", Font.PLAIN, 14));
        self.nodeDot5.setHorizontalAlignment(SwingConstants.CENTER);
        self.nodeDot5.setText("●");
        self.nodeDot5.setAlignmentX(0.5F);
        self.nodeDot5.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        self.nodeDot5.setHorizontalTextPosition(SwingConstants.CENTER);
        self.nodeDot5.setOpaque(true);
        self.controlPanel.add(self.nodeDot5);
        // In the bottom row the dot cell is placed left of the value cell (x 378 against 398),
        // mirroring the top row so each link points the way the list runs.
        self.nodeDot5.setBounds(378, 135, 21, 20);
        self.ptrBottom4.setBackground(Color.red);
        self.ptrBottom4.setAlignmentY(0.0F);
        self.ptrBottom4.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        self.ptrBottom4.setOpaque(true);
        self.controlPanel.add(self.ptrBottom4);
        // ptrBottom4 frames node 5's cells at x 378 to 419; the bottom frames are numbered from
        // right to left.
        self.ptrBottom4.setBounds(373, 130, 51, 31);
        self.leftArrow2.setFont(new Font("Dialog", Font.PLAIN, 11));
        self.leftArrow2.setText("←———");
        self.controlPanel.add(self.leftArrow2);
        self.leftArrow2.setBounds(262, 136, 47, 21);
        self.nodeValue6.setBackground(new Color(0, 200, 0));
        self.nodeValue6.setFont(new Font("Dialog", Font.PLAIN, 14));
        self.nodeValue6.setAlignmentX(0.5F);
        self.nodeValue6.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        self.nodeValue6.setOpaque(true);
        self.controlPanel.add(self.nodeValue6);
        self.nodeValue6.setBounds(317, 135, 21, 20);
        self.nodeDot6.setBackground(new Color(0, 200, 0));
        self.nodeDot6.setFont(new Font("Dialog", Font.PLAIN, 14));
        self.nodeDot6.setHorizontalAlignment(SwingConstants.CENTER);
        self.nodeDot6.setText("●");
        self.nodeDot6.setAlignmentX(0.5F);
        self.nodeDot6.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        self.nodeDot6.setHorizontalTextPosition(SwingConstants.CENTER);
        self.nodeDot6.setOpaque(true);
        self.controlPanel.add(self.nodeDot6);
        self.nodeDot6.setBounds(297, 135, 21, 20);
        self.ptrBottom3.setBackground(Color.red);
        self.ptrBottom3.setAlignmentY(0.0F);
        self.ptrBottom3.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        self.ptrBottom3.setOpaque(true);
        self.controlPanel.add(self.ptrBottom3);
        self.ptrBottom3.setBounds(291, 130, 51, 31);
        self.leftArrow1.setFont(new Font("Dialog", Font.PLAIN, 11));
        self.leftArrow1.setText("←———");
        self.controlPanel.add(self.leftArrow1);
        self.leftArrow1.setBounds(182, 136, 47, 21);
        self.nodeValue7.setBackground(new Color(0, 200, 0));
        self.nodeValue7.setFont(new Font("Dialog", Font.PLAIN, 14));
        self.nodeValue7.setAlignmentX(0.5F);
        self.nodeValue7.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        self.nodeValue7.setOpaque(true);
        self.controlPanel.add(self.nodeValue7);
        self.nodeValue7.setBounds(237, 135, 21, 20);
        self.nodeDot7.setBackground(new Color(0, 200, 0));
        self.nodeDot7.setFont(new Font("Dialog", Font.PLAIN, 14));
        self.nodeDot7.setHorizontalAlignment(SwingConstants.CENTER);
        self.nodeDot7.setText("●");
        self.nodeDot7.setAlignmentX(0.5F);
        self.nodeDot7.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        self.nodeDot7.setHorizontalTextPosition(SwingConstants.CENTER);
        self.nodeDot7.setOpaque(true);
        self.controlPanel.add(self.nodeDot7);
        self.nodeDot7.setBounds(217, 135, 21, 20);
        self.ptrBottom2.setBackground(Color.red);
        self.ptrBottom2.setAlignmentY(0.0F);
        self.ptrBottom2.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        self.ptrBottom2.setOpaque(true);
        self.controlPanel.add(self.ptrBottom2);
        self.ptrBottom2.setBounds(211, 130, 51, 31);
        self.leftArrow0.setFont(new Font("Dialog", Font.PLAIN, 11));
        self.leftArrow0.setText("←———");
        self.controlPanel.add(self.leftArrow0);
        self.leftArrow0.setBounds(101, 136, 47, 21);
        self.nodeValue8.setBackground(new Color(0, 200, 0));
        self.nodeValue8.setFont(new Font("Dialog", Font.PLAIN, 14));
        self.nodeValue8.setAlignmentX(0.5F);
        self.nodeValue8.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        self.nodeValue8.setOpaque(true);
        self.controlPanel.add(self.nodeValue8);
        self.nodeValue8.setBounds(157, 135, 21, 20);
        self.nodeDot8.setBackground(new Color(0, 200, 0));
        self.nodeDot8.setFont(new Font("Dialog", Font.PLAIN, 14));
        self.nodeDot8.setHorizontalAlignment(SwingConstants.CENTER);
        self.nodeDot8.setText("●");
        self.nodeDot8.setAlignmentX(0.5F);
        self.nodeDot8.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        self.nodeDot8.setHorizontalTextPosition(SwingConstants.CENTER);
        self.nodeDot8.setOpaque(true);
        self.controlPanel.add(self.nodeDot8);
        self.nodeDot8.setBounds(137, 135, 21, 20);
        self.ptrBottom1.setBackground(Color.red);
        self.ptrBottom1.setAlignmentY(0.0F);
        self.ptrBottom1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        self.ptrBottom1.setOpaque(true);
        self.controlPanel.add(self.ptrBottom1);
        self.ptrBottom1.setBounds(131, 130, 51, 31);
        self.startLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        // End marker at x 14, left of node 9's dot cell at x 55, where the last link points.
        self.startLabel.setText("|||←———");
        self.controlPanel.add(self.startLabel);
        self.startLabel.setBounds(14, 136, 52, 21);
        self.nodeValue9.setBackground(new Color(0, 200, 0));
        self.nodeValue9.setFont(new Font("Dialog", Font.PLAIN, 14));
        self.nodeValue9.setAlignmentX(0.5F);
        self.nodeValue9.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        self.nodeValue9.setOpaque(true);
        self.controlPanel.add(self.nodeValue9);
        self.nodeValue9.setBounds(75, 135, 21, 20);
        self.nodeDot9.setBackground(new Color(0, 200, 0));
        self.nodeDot9.setFont(new Font("Dialog", Font.PLAIN, 14));
        self.nodeDot9.setHorizontalAlignment(SwingConstants.CENTER);
        self.nodeDot9.setText("●");
        self.nodeDot9.setAlignmentX(0.5F);
        self.nodeDot9.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        self.nodeDot9.setHorizontalTextPosition(SwingConstants.CENTER);
        self.nodeDot9.setOpaque(true);
        self.controlPanel.add(self.nodeDot9);
        self.nodeDot9.setBounds(55, 135, 21, 20);
        self.ptrBottom0.setBackground(Color.red);
        self.ptrBottom0.setAlignmentY(0.0F);
        self.ptrBottom0.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        self.ptrBottom0.setOpaque(true);
        self.controlPanel.add(self.ptrBottom0);
        self.ptrBottom0.setBounds(49, 130, 51, 31);
        self.ptrArrowDown0.setFont(new Font("Dialog", Font.PLAIN, 14));
        self.ptrArrowDown0.setText("ptr ↘");
        self.controlPanel.add(self.ptrArrowDown0);
        // ptrArrowDown0 sits at x 8, above and left of node 0's frame at x 50, with its arrow
        // pointing down and right at the node; the other four follow at the top-row spacing.
        self.ptrArrowDown0.setBounds(8, 57, 39, 20);
        self.ptrArrowDown1.setFont(new Font("Dialog", Font.PLAIN, 14));
        self.ptrArrowDown1.setText("ptr ↘");
        self.controlPanel.add(self.ptrArrowDown1);
        self.ptrArrowDown1.setBounds(96, 57, 39, 20);
        self.ptrArrowDown2.setFont(new Font("Dialog", Font.PLAIN, 14));
        self.ptrArrowDown2.setText("ptr ↘");
        self.controlPanel.add(self.ptrArrowDown2);
        self.ptrArrowDown2.setBounds(179, 57, 39, 20);
        self.ptrArrowDown3.setFont(new Font("Dialog", Font.PLAIN, 14));
        self.ptrArrowDown3.setText("ptr ↘");
        self.controlPanel.add(self.ptrArrowDown3);
        self.ptrArrowDown3.setBounds(259, 57, 39, 20);
        self.ptrArrowDown4.setFont(new Font("Dialog", Font.PLAIN, 14));
        self.ptrArrowDown4.setText("ptr ↘");
        self.controlPanel.add(self.ptrArrowDown4);
        self.ptrArrowDown4.setBounds(340, 57, 39, 20);
        self.ptrLabelUp4.setFont(new Font("Dialog", Font.PLAIN, 14));
        self.ptrLabelUp4.setText("↖ ptr");
        self.ptrLabelUp4.setVerticalAlignment(SwingConstants.TOP);
        self.controlPanel.add(self.ptrLabelUp4);
        // ptrLabelUp4 sits below and right of node 5 (x 422 against the frame's right edge at
        // 424), pointing up and left; ptrLabelUp3 to ptrLabelUp0 follow nodes 6 to 9 leftwards.
        self.ptrLabelUp4.setBounds(422, 159, 39, 22);
        self.ptrLabelUp3.setFont(new Font("Dialog", Font.PLAIN, 14));
        self.ptrLabelUp3.setText("↖ ptr");
        self.ptrLabelUp3.setVerticalAlignment(SwingConstants.TOP);
        self.controlPanel.add(self.ptrLabelUp3);
        self.ptrLabelUp3.setBounds(339, 159, 39, 22);
        self.ptrLabelUp2.setFont(new Font("Dialog", Font.PLAIN, 14));
        self.ptrLabelUp2.setText("↖ ptr");
        self.ptrLabelUp2.setVerticalAlignment(SwingConstants.TOP);
        self.controlPanel.add(self.ptrLabelUp2);
        self.ptrLabelUp2.setBounds(258, 159, 39, 22);
        self.ptrLabelUp1.setFont(new Font("Dialog", Font.PLAIN, 14));
        self.ptrLabelUp1.setText("↖ ptr");
        self.ptrLabelUp1.setVerticalAlignment(SwingConstants.TOP);
        self.controlPanel.add(self.ptrLabelUp1);
        self.ptrLabelUp1.setBounds(168, 159, 39, 22);
        self.ptrLabelUp0.setFont(new Font("Dialog", Font.PLAIN, 14));
        self.ptrLabelUp0.setText("↖ ptr");
        self.ptrLabelUp0.setVerticalAlignment(SwingConstants.TOP);
        self.controlPanel.add(self.ptrLabelUp0);
        self.ptrLabelUp0.setBounds(96, 159, 39, 22);
        self.ptrLabelUp5.setFont(new Font("Dialog", Font.PLAIN, 14));
        self.ptrLabelUp5.setText("↖ ptr");
        self.ptrLabelUp5.setVerticalAlignment(SwingConstants.TOP);
        self.controlPanel.add(self.ptrLabelUp5);
        // ptrLabelUp5 sits at x 20, under the end marker at x 14, one pixel lower than the other
        // lower markers.
        self.ptrLabelUp5.setBounds(20, 160, 39, 22);
        // The drawing fills the centre region, which takes whatever height the north list and
        // south strip leave.
        self.add(self.controlPanel, BorderLayout.CENTER);
        self.bottomPanel.setBackground(new Color(220, 230, 255));
        self.add(self.bottomPanel, BorderLayout.SOUTH);

        // 初始化數據
        scores = new int[10];
        // Math.random() is in [0, 1), so each score is an int from 0 to 99.
        for (int i = 0; i < 10; i++) {
            scores[i] = (int) (Math.random() * 100);
        }

        // 計算前綴和
        prefixSums = new int[10];
        // Running total: after index i, prefixSums[i] = scores[0] + ... + scores[i]. With scores
        // 12, 30, 5 the first entries are 12, 42 and 47.
        int sum = 0;
        for (int i = 0; i < 10; i++) {
            sum += scores[i];
            prefixSums[i] = sum;
        }
        // sum now holds all ten scores, the same value as prefixSums[9].
        this.total = sum;

        // 初始狀態
        stepIndex = -1;
        // Hides everything the simulate button reveals, so before the first run the drawing area
        // shows just that button.
        setElementsVisible(false);
        // The ptr markers are outside setElementsVisible and need their own hiding call.
        hidePointers();
    }

    /**
     * Total of all ten scores as decimal text; it is fixed when the panel is built and does not
     * depend on the step shown.
     */
    public final String getTotal() {
        return String.valueOf(total);
    }

    /**
     * Shows or hides the previous and next buttons, the sum caption and box, all node cells,
     * frames and link arrows, and the end label, then repaints. The simulate button, the code list
     * and the eleven ptr markers are left alone, so pointer visibility stays under hidePointers
     * and showStep.
     */
    private void setElementsVisible(boolean visible) {
        prevButton.setVisible(visible);
        nextButton.setVisible(visible);
        sumLabel.setVisible(visible);
        nodeValue0.setVisible(visible);
        nodeValue1.setVisible(visible);
        nodeValue2.setVisible(visible);
        nodeValue3.setVisible(visible);
        nodeValue4.setVisible(visible);
        nodeValue5.setVisible(visible);
        nodeValue6.setVisible(visible);
        nodeValue7.setVisible(visible);
        nodeValue8.setVisible(visible);
        nodeValue9.setVisible(visible);
        nodeDot0.setVisible(visible);
        nodeDot1.setVisible(visible);
        nodeDot2.setVisible(visible);
        nodeDot3.setVisible(visible);
        nodeDot4.setVisible(visible);
        nodeDot5.setVisible(visible);
        nodeDot6.setVisible(visible);
        nodeDot7.setVisible(visible);
        nodeDot8.setVisible(visible);
        nodeDot9.setVisible(visible);
        ptrTop0.setVisible(visible);
        ptrTop1.setVisible(visible);
        ptrTop2.setVisible(visible);
        ptrTop3.setVisible(visible);
        ptrTop4.setVisible(visible);
        ptrBottom4.setVisible(visible);
        ptrBottom3.setVisible(visible);
        ptrBottom2.setVisible(visible);
        ptrBottom1.setVisible(visible);
        ptrBottom0.setVisible(visible);
        arrow0.setVisible(visible);
        arrow1.setVisible(visible);
        arrow2.setVisible(visible);
        this.arrow3.setVisible(visible);
        downArrow.setVisible(visible);
        bar1.setVisible(visible);
        bar0.setVisible(visible);
        leftArrow3.setVisible(visible);
        leftArrow2.setVisible(visible);
        leftArrow1.setVisible(visible);
        leftArrow0.setVisible(visible);
        startLabel.setVisible(visible);
        resultLabel.setVisible(visible);
        repaint();
    }

    /**
     * Renders step stepNo from 1 to 45. Steps 1 to 3 cover the declaration rows; then each node k
     * from 0 to 9 takes four steps starting at 4 + 4k: the for row with ptr moved to node k, the
     * opening brace with sum before node k, the addition row with node k highlighted and sum after
     * it, and the closing brace. Step 44 is the for row with ptr past node 9, and step 45 selects
     * the blank row. A number outside 1 to 45 matches no case and changes only the button states.
     */
    private void showStep(int stepNo) {
        if (direction == 2) {
            step = step++;
        }
        if (direction == 1) {
            step = step--;
        }
        // Each case records stepIndex, the codeLines row it selects, so a click on the list can be
        // put back on that row. Cases that only move the selection and the sum keep the pointer
        // that the case before them drew.
        switch (stepNo) {
            // Step 1: selects the struct row and copies all ten scores into the node cells; every
            // later step relies on these texts being set.
            case 1:
                codeList.setSelectedIndex(0);
                stepIndex = 0;
                resultLabel.setText("");
                nodeValue0.setText(String.valueOf(scores[0]));
                nodeValue1.setText(String.valueOf(scores[1]));
                nodeValue2.setText(String.valueOf(scores[2]));
                nodeValue3.setText(String.valueOf(scores[3]));
                nodeValue4.setText(String.valueOf(scores[4]));
                nodeValue5.setText(String.valueOf(scores[5]));
                nodeValue6.setText(String.valueOf(scores[6]));
                nodeValue7.setText(String.valueOf(scores[7]));
                nodeValue8.setText(String.valueOf(scores[8]));
                nodeValue9.setText(String.valueOf(scores[9]));
                // Clears any highlight and marker left from a later step, which matters when the
                // simulate button restarts the trace from the middle.
                resetColors();
                hidePointers();
                break;
            // Step 2, the pointer declaration row: the sum box is still empty.
            case 2:
                codeList.setSelectedIndex(1);
                stepIndex = 1;
                resultLabel.setText("");
                resetColors();
                hidePointers();
                break;
            // Step 3, the sum = 0 row: the box shows 0 for the first time.
            case 3:
                codeList.setSelectedIndex(2);
                stepIndex = 2;
                resultLabel.setText("0");
                resetColors();
                hidePointers();
                break;
            // Step 4, first test of the for row: ptr is drawn above node 0, and going back from
            // step 5 keeps this marker.
            case 4:
                codeList.setSelectedIndex(3);
                stepIndex = 3;
                resetColors();
                hidePointers();
                ptrArrowDown0.setVisible(true);
                break;
            // Step 5, opening brace of the first pass. resetColors here un-highlights node 0 when
            // stepping back from step 6, and the box shows 0, the value before node 0 is added.
            case 5:
                resetColors();
                codeList.setSelectedIndex(4);
                stepIndex = 4;
                resultLabel.setText("0");
                break;
            case 6:
                resetColors();
                // Node 0 turns orange and its frame white while its score is added; the box shows
                // prefixSums[0], which equals scores[0].
                highlightNode(0);
                codeList.setSelectedIndex(5);
                stepIndex = 5;
                resultLabel.setText(String.valueOf(prefixSums[0]));
                break;
            // Step 7, closing brace: colours are left as they are, so coming from step 6 node 0
            // stays orange. The marker is redrawn on node 0 because stepping back from step 8
            // arrives with ptrArrowDown1 showing.
            case 7:
                codeList.setSelectedIndex(6);
                stepIndex = 6;
                hidePointers();
                ptrArrowDown0.setVisible(true);
                break;
            // Step 8 starts the second pass: ptr moves to node 1 and the for row is selected
            // again; the box still shows prefixSums[0]. Each later group of four cases repeats
            // steps 4 to 7 with the marker and the prefixSums index one further on.
            case 8:
                resetColors();
                hidePointers();
                ptrArrowDown1.setVisible(true);
                codeList.setSelectedIndex(3);
                stepIndex = 3;
                break;
            // Step 9: the box is set to prefixSums[0] rather than left alone, so stepping back
            // from step 10 undoes node 1's addition.
            case 9:
                resetColors();
                codeList.setSelectedIndex(4);
                stepIndex = 4;
                resultLabel.setText(String.valueOf(prefixSums[0]));
                break;
            // Step 10 adds node 1: the box moves from prefixSums[0] to prefixSums[1], e.g. from 12
            // to 42 for scores 12 and 30.
            case 10:
                resetColors();
                highlightNode(1);
                codeList.setSelectedIndex(5);
                stepIndex = 5;
                resultLabel.setText(String.valueOf(prefixSums[1]));
                break;
            case 11:
                codeList.setSelectedIndex(6);
                stepIndex = 6;
                hidePointers();
                ptrArrowDown1.setVisible(true);
                break;
            case 12:
                resetColors();
                hidePointers();
                ptrArrowDown2.setVisible(true);
                codeList.setSelectedIndex(3);
                stepIndex = 3;
                break;
            case 13:
                resetColors();
                codeList.setSelectedIndex(4);
                stepIndex = 4;
                resultLabel.setText(String.valueOf(prefixSums[1]));
                break;
            case 14:
                resetColors();
                highlightNode(2);
                codeList.setSelectedIndex(5);
                stepIndex = 5;
                resultLabel.setText(String.valueOf(prefixSums[2]));
                break;
            case 15:
                codeList.setSelectedIndex(6);
                stepIndex = 6;
                hidePointers();
                ptrArrowDown2.setVisible(true);
                break;
            case 16:
                resetColors();
                hidePointers();
                ptrArrowDown3.setVisible(true);
                codeList.setSelectedIndex(3);
                stepIndex = 3;
                break;
            case 17:
                resetColors();
                codeList.setSelectedIndex(4);
                stepIndex = 4;
                resultLabel.setText(String.valueOf(prefixSums[2]));
                break;
            case 18:
                resetColors();
                highlightNode(3);
                codeList.setSelectedIndex(5);
                stepIndex = 5;
                resultLabel.setText(String.valueOf(prefixSums[3]));
                break;
            case 19:
                codeList.setSelectedIndex(6);
                stepIndex = 6;
                hidePointers();
                ptrArrowDown3.setVisible(true);
                break;
            case 20:
                resetColors();
                hidePointers();
                ptrArrowDown4.setVisible(true);
                codeList.setSelectedIndex(3);
                stepIndex = 3;
                break;
            case 21:
                resetColors();
                codeList.setSelectedIndex(4);
                stepIndex = 4;
                resultLabel.setText(String.valueOf(prefixSums[3]));
                break;
            case 22:
                resetColors();
                highlightNode(4);
                codeList.setSelectedIndex(5);
                stepIndex = 5;
                resultLabel.setText(String.valueOf(prefixSums[4]));
                break;
            case 23:
                codeList.setSelectedIndex(6);
                stepIndex = 6;
                hidePointers();
                ptrArrowDown4.setVisible(true);
                break;
            // Step 24 is the first pass over the bottom row: node 5 is marked from below by
            // ptrLabelUp4, because the lower markers are numbered from right to left.
            case 24:
                resetColors();
                hidePointers();
                ptrLabelUp4.setVisible(true);
                codeList.setSelectedIndex(3);
                stepIndex = 3;
                break;
            case 25:
                resetColors();
                codeList.setSelectedIndex(4);
                stepIndex = 4;
                resultLabel.setText(String.valueOf(prefixSums[4]));
                break;
            // Step 26: (26 - 4) / 4 = 5 with remainder 2, so this is the addition row for node 5;
            // highlightNode(5) whitens ptrBottom4, the frame behind node 5, and the box shows
            // prefixSums[5].
            case 26:
                resetColors();
                highlightNode(5);
                codeList.setSelectedIndex(5);
                stepIndex = 5;
                resultLabel.setText(String.valueOf(prefixSums[5]));
                break;
            case 27:
                codeList.setSelectedIndex(6);
                stepIndex = 6;
                hidePointers();
                ptrLabelUp4.setVisible(true);
                break;
            case 28:
                resetColors();
                hidePointers();
                ptrLabelUp3.setVisible(true);
                codeList.setSelectedIndex(3);
                stepIndex = 3;
                break;
            case 29:
                resetColors();
                codeList.setSelectedIndex(4);
                stepIndex = 4;
                resultLabel.setText(String.valueOf(prefixSums[5]));
                break;
            case 30:
                resetColors();
                highlightNode(6);
                codeList.setSelectedIndex(5);
                stepIndex = 5;
                resultLabel.setText(String.valueOf(prefixSums[6]));
                break;
            case 31:
                codeList.setSelectedIndex(6);
                stepIndex = 6;
                hidePointers();
                ptrLabelUp3.setVisible(true);
                break;
            case 32:
                resetColors();
                hidePointers();
                ptrLabelUp2.setVisible(true);
                codeList.setSelectedIndex(3);
                stepIndex = 3;
                break;
            case 33:
                resetColors();
                codeList.setSelectedIndex(4);
                stepIndex = 4;
                resultLabel.setText(String.valueOf(prefixSums[6]));
                break;
            case 34:
                resetColors();
                highlightNode(7);
                codeList.setSelectedIndex(5);
                stepIndex = 5;
                resultLabel.setText(String.valueOf(prefixSums[7]));
                break;
            case 35:
                codeList.setSelectedIndex(6);
                stepIndex = 6;
                hidePointers();
                ptrLabelUp2.setVisible(true);
                break;
            case 36:
                resetColors();
                hidePointers();
                ptrLabelUp1.setVisible(true);
                codeList.setSelectedIndex(3);
                stepIndex = 3;
                break;
            case 37:
                resetColors();
                codeList.setSelectedIndex(4);
                stepIndex = 4;
                resultLabel.setText(String.valueOf(prefixSums[7]));
                break;
            case 38:
                resetColors();
                highlightNode(8);
                codeList.setSelectedIndex(5);
                stepIndex = 5;
                resultLabel.setText(String.valueOf(prefixSums[8]));
                break;
            case 39:
                codeList.setSelectedIndex(6);
                stepIndex = 6;
                hidePointers();
                ptrLabelUp1.setVisible(true);
                break;
            case 40:
                resetColors();
                hidePointers();
                ptrLabelUp0.setVisible(true);
                codeList.setSelectedIndex(3);
                stepIndex = 3;
                break;
            case 41:
                resetColors();
                codeList.setSelectedIndex(4);
                stepIndex = 4;
                resultLabel.setText(String.valueOf(prefixSums[8]));
                break;
            case 42:
                resetColors();
                highlightNode(9);
                codeList.setSelectedIndex(5);
                stepIndex = 5;
                resultLabel.setText(String.valueOf(prefixSums[9]));
                break;
            case 43:
                codeList.setSelectedIndex(6);
                stepIndex = 6;
                hidePointers();
                ptrLabelUp0.setVisible(true);
                break;
            // Step 44: the for row is tested once more after node 9, with ptr drawn at the end
            // label; the box keeps prefixSums[9], the final sum, equal to total.
            case 44:
                resetColors();
                hidePointers();
                ptrLabelUp5.setVisible(true);
                codeList.setSelectedIndex(3);
                stepIndex = 3;
                break;
            // Step 45 selects the blank row 7, after the loop. The box is not touched, so it still
            // shows the full total.
            case 45:
                resetColors();
                codeList.setSelectedIndex(7);
                stepIndex = 7;
                nextButton.setEnabled(false);
                break;
        }
        // Previous is disabled at step 1 or below, so step can't drop under 1 through that button.
        if (stepNo <= 1) {
            prevButton.setEnabled(false);
        } else {
            prevButton.setEnabled(true);
        }
        // Next is disabled from step 45, the last case, so step can't pass 45 through that button.
        if (stepNo >= 45) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
        // One repaint covers all the text, colour and visibility changes made above.
        repaint();
    }

    /**
     * Returns every node cell to green and every frame to red. Color.red is (255, 0, 0), the same
     * red the constructor gives the frames. Every call to highlightNode follows a call to this
     * method, so at most one node is orange at a time.
     */
    final void resetColors() {
        nodeValue0.setBackground(new Color(0, 200, 0));
        nodeValue1.setBackground(new Color(0, 200, 0));
        nodeValue2.setBackground(new Color(0, 200, 0));
        nodeValue3.setBackground(new Color(0, 200, 0));
        nodeValue4.setBackground(new Color(0, 200, 0));
        nodeValue5.setBackground(new Color(0, 200, 0));
        nodeValue6.setBackground(new Color(0, 200, 0));
        nodeValue7.setBackground(new Color(0, 200, 0));
        nodeValue8.setBackground(new Color(0, 200, 0));
        nodeValue9.setBackground(new Color(0, 200, 0));
        nodeDot0.setBackground(new Color(0, 200, 0));
        nodeDot1.setBackground(new Color(0, 200, 0));
        nodeDot2.setBackground(new Color(0, 200, 0));
        nodeDot3.setBackground(new Color(0, 200, 0));
        nodeDot4.setBackground(new Color(0, 200, 0));
        nodeDot5.setBackground(new Color(0, 200, 0));
        nodeDot6.setBackground(new Color(0, 200, 0));
        nodeDot7.setBackground(new Color(0, 200, 0));
        nodeDot8.setBackground(new Color(0, 200, 0));
        nodeDot9.setBackground(new Color(0, 200, 0));
        ptrTop0.setBackground(new Color(255, 0, 0));
        ptrTop1.setBackground(new Color(255, 0, 0));
        ptrTop2.setBackground(new Color(255, 0, 0));
        ptrTop3.setBackground(new Color(255, 0, 0));
        ptrTop4.setBackground(new Color(255, 0, 0));
        ptrBottom4.setBackground(new Color(255, 0, 0));
        ptrBottom3.setBackground(new Color(255, 0, 0));
        ptrBottom2.setBackground(new Color(255, 0, 0));
        ptrBottom1.setBackground(new Color(255, 0, 0));
        ptrBottom0.setBackground(new Color(255, 0, 0));
    }

    /**
     * Hides all eleven ptr markers; showStep calls this before showing the single marker a step
     * needs.
     */
    private void hidePointers() {
        ptrArrowDown0.setVisible(false);
        ptrArrowDown1.setVisible(false);
        ptrArrowDown2.setVisible(false);
        ptrArrowDown3.setVisible(false);
        ptrArrowDown4.setVisible(false);
        ptrLabelUp4.setVisible(false);
        ptrLabelUp3.setVisible(false);
        ptrLabelUp2.setVisible(false);
        ptrLabelUp1.setVisible(false);
        ptrLabelUp0.setVisible(false);
        ptrLabelUp5.setVisible(false);
    }

    /**
     * Marks node index 0 to 9 as the one being added: both cells turn orange and its frame white.
     * Indexes 0 to 4 map to ptrTop0 to ptrTop4; 5 to 9 map to ptrBottom4 down to ptrBottom0, e.g.
     * 7 gives ptrBottom2. Any other index changes nothing.
     */
    private void highlightNode(int index) {
        switch (index) {
            case 0:
                nodeValue0.setBackground(Color.orange);
                nodeDot0.setBackground(Color.orange);
                ptrTop0.setBackground(Color.white);
                break;
            case 1:
                nodeValue1.setBackground(Color.orange);
                nodeDot1.setBackground(Color.orange);
                ptrTop1.setBackground(Color.white);
                break;
            case 2:
                nodeValue2.setBackground(Color.orange);
                nodeDot2.setBackground(Color.orange);
                ptrTop2.setBackground(Color.white);
                break;
            case 3:
                nodeValue3.setBackground(Color.orange);
                nodeDot3.setBackground(Color.orange);
                ptrTop3.setBackground(Color.white);
                break;
            case 4:
                nodeValue4.setBackground(Color.orange);
                nodeDot4.setBackground(Color.orange);
                ptrTop4.setBackground(Color.white);
                break;
            case 5:
                nodeValue5.setBackground(Color.orange);
                nodeDot5.setBackground(Color.orange);
                ptrBottom4.setBackground(Color.white);
                break;
            case 6:
                nodeValue6.setBackground(Color.orange);
                nodeDot6.setBackground(Color.orange);
                ptrBottom3.setBackground(Color.white);
                break;
            case 7:
                nodeValue7.setBackground(Color.orange);
                nodeDot7.setBackground(Color.orange);
                ptrBottom2.setBackground(Color.white);
                break;
            case 8:
                nodeValue8.setBackground(Color.orange);
                nodeDot8.setBackground(Color.orange);
                ptrBottom1.setBackground(Color.white);
                break;
            case 9:
                nodeValue9.setBackground(Color.orange);
                nodeDot9.setBackground(Color.orange);
                ptrBottom0.setBackground(Color.white);
                break;
        }
    }

    /**
     * Opens the panel in a 650 by 600 frame. The frame is sized directly rather than packed, so
     * the centre drawing gets the space left by the code list and bottom strip, while its widgets
     * keep their fixed coordinates.
     */
    public static void main(String[] args) {
        JFrame frame;
        (frame = new JFrame()).setSize(650, 600);
        frame.setContentPane(new LinkedListTrainingSum());
        frame.setTitle("JFrame");
        frame.addWindowListener(new MainWindowCloseListener());
        frame.setVisible(true);
    }

    // Keeps the code list selection on the line of the current step after a click.
    static void restoreCodeSelection(LinkedListTrainingSum sum, MouseEvent event) {
        // With single selection, setting stepIndex replaces whichever row the click picked, so
        // after the click the highlighted line is the step's line again.
        sum.codeList.setSelectedIndex(sum.stepIndex);
    }

    /**
     * Same as restoreCodeSelection, followed by a repaint of the whole panel.
     */
    static void restoreCodeSelectionAndRepaint(LinkedListTrainingSum sum, MouseEvent event) {
        sum.codeList.setSelectedIndex(sum.stepIndex);
        sum.repaint();
    }

    /**
     * Starts or restarts the trace at step 1, whatever step was showing. showStep(1) runs before
     * the drawing is made visible, so the node values are already filled in when it appears. The
     * calls after it repeat the button, sum and colour settings that step 1 already made. Any
     * Throwable is shown through E instead of leaving the handler.
     */
    static void onSimulateClicked(LinkedListTrainingSum sum, ActionEvent event) {
        try {
            // Setting step here makes the next and previous handlers count on from 1 after a
            // restart; the node values come from the same scores array, so the replay shows the
            // same list.
            sum.step = 1;
            sum.showStep(sum.step);
            sum.prevButton.setEnabled(false);
            sum.nextButton.setEnabled(true);
            sum.resultLabel.setText("");
            sum.resetColors();
            // Reveals the drawing, sum box and buttons; the ptr markers stay hidden as step 1 left
            // them.
            sum.setElementsVisible(true);
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jButton\u6a21\u64ec.actionPerformed() of LinkedListTrainingAvg : ",
                    e);
        }
    }

    /**
     * Goes back one step: direction is set to 1, step is lowered before showStep runs, and
     * showStep redraws the earlier step from prefixSums and its own marker and colour calls.
     * Example: from step 8 to 7, case 7 hides ptrArrowDown1 and shows ptrArrowDown0 again. A
     * Throwable is caught and passed to E.ShowExceptionDialog with a message.
     */
    static void onPrevClicked(LinkedListTrainingSum sum, ActionEvent event) {
        try {
            sum.direction = 1;
            sum.step--;
            sum.showStep(sum.step);
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jButton\u4e0a\u4e00\u6b65.actionPerformed() of LinkedListTrainingAvg : ",
                    e);
        }
    }

    /**
     * Goes forward one step: direction is set to 2 and step is raised before showStep runs. From
     * step 44 this reaches step 45, which disables the button. A Throwable is caught and passed to
     * E.ShowExceptionDialog with a message.
     */
    static void onNextClicked(LinkedListTrainingSum sum, ActionEvent event) {
        try {
            sum.direction = 2;
            sum.step++;
            sum.showStep(sum.step);
        } catch (Throwable e) {
            E.ShowExceptionDialog("Exception occurred in jButton\u4e0b\u4e00\u6b65.actionPerformed() of LinkedListTrainingAvg : ",
                    e);
        }
    }
}
