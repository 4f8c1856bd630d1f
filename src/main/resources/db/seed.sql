-- Minimal seed: two learners (A-panels and B-panels), week 1, one problem per panel type (CPN2: three problem types).
-- PID / 10000 = ComponentID (the client writes ComponentID = PID/10000 into LearnerProblemRecord/FolderProblem).
INSERT INTO MagicNumber VALUES (1);
INSERT INTO VersionOfCAL VALUES ('2022-03-01-1');            -- must equal DB.getVersion()
INSERT INTO CurrentWeek (WeekNo, IsOpen) VALUES (1, 1);       -- raw-SQL panels read WeekNo/IsOpen from here
INSERT INTO CurrentPhase (ForWhom, WeekNo, IsOpen, IsRetention, IsBatch, ForBatchTestNo, NumOfProblems,
  PerformStyleCheck, AddSolutionToFolder, ChoiceOfLanguage)
  VALUES ('class', 1, 1, 0, 0, 0, 10, 1, 0, 'C');             -- NumOfProblems = number of Target rows below
INSERT INTO Phase (PhaseID, IsRetention, IsBatch, ForBatchTestNo, NumOfProblems, ChoiceOfLanguage) VALUES (1, 0, 0, 0, 10, 'C');
INSERT INTO CurrentBatchRetention VALUES (0);

INSERT INTO LearnerGeneral (LearnerID, Name, Nickname, Classification, AssignmentNumber, ImportantObserve, TakingThisCourse, PowerUser, LearnerTarget)
  VALUES ('PLA01', N'測試甲', N'甲', 'Class', 0, 1, 1, 0, 99),   -- ImportantObserve=1 -> "A" panels
         ('PLB01', N'測試乙', N'乙', 'Class', 0, 0, 1, 0, 99);   -- ImportantObserve=0 -> "B" panels
INSERT INTO [Authorization] (LearnerID, Classification, AssignmentNumber) VALUES ('PLA01', 'Class', 0), ('PLB01', 'Class', 0);
INSERT INTO Folder (folderName, parentID, levelNumber, isLeaf, LearnerID) VALUES (N'我的文件夾', -1, 0, 0, 'PLA01'), (N'我的文件夾', -1, 0, 0, 'PLB01');

-- Code format: segments each ending with ＄ (記錄答案 scans each ＃ up to the next ＄); each segment is <R|E>＊<text shown>＃<text compiled>; R = read-only, E = learner fills in.
INSERT INTO Problem (PID, ProblemName, ProblemType, ComponentID, ProblemContent, Code, CorrectOutput, ProblemTarget, ErrorTimes) VALUES
 (110001, N'填空一', N'程式填空', '11', N'補上一行，印出 Hello',
  'R＊#include <stdio.h>＃#include <stdio.h>＄R＊int main(void) {＃int main(void) {＄E＊＃＄R＊    return 0;＃    return 0;＄R＊}＃}＄', '', 0, 5),
 (300001, N'輸出一', N'程式輸出', '30', N'這個程式會印出什麼？',
  '#include <stdio.h>' || CHAR(10) || 'int main(void) { puts("3"); return 0; }', '3', 0, 5),
 (300002, N'加法', N'Visual C當C來跑', '30', N'寫一個程式：讀入兩個整數，印出它們的和',
  '#include <stdio.h>' || CHAR(10) || 'int main(void) {' || CHAR(10) || '    return 0;' || CHAR(10) || '}', '', 0, 5),
 (300003, N'問候', N'ICE-BlueJ', '30', N'寫一個程式，印出 Hello, CAL',
  '#include <stdio.h>' || CHAR(10) || 'int main(void) {' || CHAR(10) || '    return 0;' || CHAR(10) || '}', 'Hello, CAL', 0, 5),
 (400001, N'函式一', N'函式設計', '40', N'設計函式', '', '', 0, 5),
 (500001, N'測試一', N'程式的測試', '50', N'替這個程式設計測試數據',
  '#include <stdio.h>' || CHAR(10) || 'int main(void) { int a; scanf("%d", &a); if (a > 100) a = 100; printf("%d", a * 2); return 0; }', '', 0, 5),
 (600001, N'除錯一', N'程式除錯', '60', N'補上一行，印出 Hello',
  'R＊#include <stdio.h>＃#include <stdio.h>＄R＊int main(void) {＃int main(void) {＄E＊＃＄R＊    return 0;＃    return 0;＄R＊}＃}＄', '', 0, 5),
 (700001, N'問答一', N'問答', '70', N'說明題', '', '', 0, 5),
 (310001, N'串列加總', N'鏈結串列', '31', N'串列加總', '', '', 0, 5),
 (320001, N'串列平均', N'鏈結串列', '32', N'串列平均', '', '', 0, 5);
-- SolutionCode: the line(s) for the editable gap of a segmented Code, else the whole reference program
-- (datatest.jsp runs it for the expected output; without one it uses CorrectOutput).
INSERT INTO CodePattern (PID, SolutionCode) VALUES (110001, '    printf("Hello\n");'), (600001, '    printf("Hello\n");'),
 (300002, '#include <stdio.h>' || CHAR(10) || 'int main(void) { int a, b; scanf("%d %d", &a, &b); printf("%d\n", a + b); return 0; }'),
 (500001, '#include <stdio.h>' || CHAR(10) || 'int main(void) { int a; scanf("%d", &a); printf("%d", a * 2); return 0; }');
INSERT INTO TestData (PID, TestNo, InputData) VALUES (300002, 1, '1 2'), (300002, 2, '10 -3');
INSERT INTO Target (TargetID, WeekNo, GroupNoOrID) VALUES (110001,1,0),(300001,1,0),(300002,1,0),(300003,1,0),(400001,1,0),(500001,1,0),(600001,1,0),(700001,1,0),(310001,1,0),(320001,1,0);
-- No Precedence rows: every assigned problem starts with Enable = 1.

-- Board window (Board.main, week 2), Suggestion window (added by the messages/board/suggestion helper):
-- one notice still open and one past its deadline; week 2 has one target (PID 999001, no Problem row,
-- so it touches no panel): PLA01 (class A) finished it, PLB01 (class B) not; one confirmed suggestion
-- with a reply and one not yet confirmed.
INSERT INTO Board (Content, DeadLine) VALUES (N'期末考在下週一', '2099-12-31 00:00:00'), (N'已過期的公告', '2000-01-01 00:00:00');
INSERT INTO Target (TargetID, WeekNo, GroupNoOrID) VALUES (999001, 2, 0);
INSERT INTO LatestAnsweringProgress (LearnerID, PID, WeekNo, CorrectOrNot) VALUES ('PLA01', 999001, 2, 'Y'), ('PLB01', 999001, 2, 'N');
INSERT INTO LearnerSuggestRecord (LearnerID, SuggestTitle, SuggestContent, IsConfirmed, Response)
  VALUES ('PLA01', N'機房冷氣太冷', N'可以調高一點嗎？', 1, N'已請管理員調整。'), ('PLB01', N'尚未審核的建議', N'內容', 0, '');

-- Side tabs (added by the side-tabs helper):
-- problem manager: PLA01's and PLB01's week folders with two saved problems (CPN1 and CPN5), PLA01's empty folder;
-- instruction reference (MSDN): 'if' with two examples, 'switch' and 'printf' with one;
-- compiler-error help and FAQ rows; view code: PLC01 (never logs in) asks for help on PID 600001 in week 1,
-- PLG01 (GraderS, may view others' code) gets the same problem when it logs in.
-- Saved learner code holds @@@@@ for a backslash-n, as the client's TextEscaper stores it.
INSERT INTO Folder (folderName, parentID, levelNumber, isLeaf, LearnerID)
  SELECT N'第 1 週', folderID, 1, 0, LearnerID FROM Folder WHERE parentID = -1 AND LearnerID IN ('PLA01', 'PLB01');
INSERT INTO Folder (folderName, parentID, levelNumber, isLeaf, LearnerID)
  SELECT N'我的整理', folderID, 1, 1, 'PLA01' FROM Folder WHERE parentID = -1 AND LearnerID = 'PLA01';
INSERT INTO FolderProblem (folderID, defaultFolderID, PID, Title, ProblemString, LearnerID, ComponentID, Code, AnswerCode, Reason)
  SELECT folderID, folderID, 110001, N'1_填空一', N'補上一行，印出 Hello', LearnerID, '11', '', '    printf("Hello@@@@@");', N'用 printf 印出'
  FROM Folder WHERE folderName = N'第 1 週' AND LearnerID IN ('PLA01', 'PLB01');
INSERT INTO FolderProblem (folderID, defaultFolderID, PID, Title, ProblemString, LearnerID, ComponentID, Code, AnswerCode, Answer)
  SELECT folderID, folderID, 600001, N'2_除錯一', N'除錯題的題目', LearnerID, '60', '', N'int main(void) { return 0; }', N'int main(void) { return 0; }'
  FROM Folder WHERE folderName = N'第 1 週' AND LearnerID IN ('PLA01', 'PLB01');
INSERT INTO MSDN (NodeID, StructureName, ExampleNo, Format, FormatExplain, Capability, Include, example, example_Output, ExampleExplain) VALUES
 (30, 'if', 1, 'if (expression) statement', N'expression 為真時執行 statement', N'條件判斷', '', 'if (a > 0) printf("pos\n");', 'pos', N'範例一：a 為正'),
 (30, 'if', 2, 'if (expression) statement', N'expression 為真時執行 statement', N'條件判斷', '', 'if (a < 0) printf("neg\n");', 'neg', N'範例二：a 為負'),
 (30, 'switch', 1, 'switch (expression) { case c: ... }', N'依 expression 的值跳到 case', N'多重選擇', '', 'switch (a) { case 1: puts("one"); }', 'one', N'switch 範例'),
 (15, 'printf', 1, 'int printf(const char *format, ...)', N'依 format 輸出', N'格式化輸出', 'stdio.h', 'printf("%d\n", 5);', '5', N'printf 範例');
INSERT INTO CompilerErrorMessage (ErrorMessage, MessageDescription, WrongCode, RightCode) VALUES
 ('undeclared identifier @@', N'變數 @@ 使用前沒有宣告', 'x = 1;', 'int x = 1;'),
 ('missing semicolon', N'敘述結尾少了分號', 'int x = 1', 'int x = 1;');
INSERT INTO CommonError (CommonErrorTitle, CommonErrorDescription, ExampleDescription, WrongCode, RightCode, numOfKind) VALUES
 (N'if 後面多了分號', N'if (...) 後加分號會讓條件失效。', N'範例如下。', 'if (a > 0);', 'if (a > 0)', 1),
 (N'= 與 == 混用', N'比較要用 ==。', '', 'if (a = 1)', 'if (a == 1)', 1),
 (N'迴圈少跑一次', N'邊界條件寫錯。', '', 'for (i = 1; i < n; i++)', 'for (i = 1; i <= n; i++)', 2);
INSERT INTO LearnerGeneral (LearnerID, Name, Nickname, Classification, AssignmentNumber, ImportantObserve, TakingThisCourse, PowerUser, LearnerTarget)
  VALUES ('PLC01', N'測試丙', N'丙', 'Class', 0, 0, 1, 0, 99), ('PLG01', N'助教', N'助教', 'GraderS', 0, 0, 1, 0, 99);
INSERT INTO [Authorization] (LearnerID, Classification, AssignmentNumber) VALUES ('PLC01', 'Class', 0), ('PLG01', 'GraderS', 0);
INSERT INTO Folder (folderName, parentID, levelNumber, isLeaf, LearnerID) VALUES (N'我的文件夾', -1, 0, 0, 'PLG01');
INSERT INTO LatestAnsweringProgress (LearnerID, PID, WeekNo, ComponentID, AnswerCode, Enable, AllowView, CorrectOrNot, ErrorTimes, NowErrorTimes) VALUES
 ('PLC01', 600001, 1, '60', 'R＊#include <stdio.h>＃#include <stdio.h>＄R＊int main(void) {＃int main(void) {＄E＊    printf("Hello@@@@@");＃＄R＊    return 0;＃    return 0;＄R＊}＃}', 1, 1, 'N', 5, 1);


-- CPN2ofB.main (added by the CPN2/3/6 helper): with no login it runs as SettingsState's default
-- learner Spock in week 1 on PID 300005; a Tester, so no class list shows him.
INSERT INTO LearnerGeneral (LearnerID, Name, Nickname, Classification) VALUES ('Spock', 'Spock', 'Spock', 'Tester');
INSERT INTO Problem (PID, ProblemName, ProblemType, ComponentID, ProblemContent, Code, CorrectOutput) VALUES
 (300005, N'輸出五', N'程式輸出', '30', N'這個程式會印出什麼？', '#include <stdio.h>' || CHAR(10) || 'int main(void) { puts("5"); return 0; }', '5');
INSERT INTO LatestAnsweringProgress (LearnerID, PID, WeekNo, ComponentID, Code) SELECT 'Spock', PID, 1, ComponentID, Code FROM Problem WHERE PID = 300005;

-- Panel test windows (each answer panel's main(), added by the panel-mains helper): their learners (class
-- learners) and problems in week 1, with the progress and start record the main window leaves on opening a
-- problem: learner01 on 300005 (CPN2ofA), 400000 (CPN3ofA), 310001 (CPNLLAvg); fr2 on 700016 (CPN6ofA/B);
-- demo_learner on 300000 (CPNLLSum); Spock's start record on 300005 (CPN2ofB).
INSERT INTO LearnerGeneral (LearnerID, Name, Nickname, Classification) VALUES
 ('learner01', 'learner01', 'learner01', 'Class'), ('fr2', 'fr2', 'fr2', 'Class'), ('demo_learner', 'demo_learner', 'demo_learner', 'Class');
INSERT INTO Problem (PID, ProblemName, ProblemType, ComponentID, ProblemContent, Code) VALUES
 (300000, N'串列加總', N'鏈結串列', '30', N'串列加總', ''),
 (400000, N'函式設計', N'函式設計', '40', N'設計一個函式：傳回兩個整數的和；在右邊說明它怎麼用', ''),
 (700016, N'問答', N'問答', '70', N'說明題',
  '#include <stdio.h>' || CHAR(10) || 'int main(void) { printf("%d", 7 / 2); return 0; }' || CHAR(10) || N'這個程式印出什麼？為什麼？');
INSERT INTO LatestAnsweringProgress (LearnerID, PID, WeekNo, ProblemType, ProblemName, ComponentID, ProblemContent, Code, ErrorTimes)
  SELECT T.LearnerID, P.PID, 1, P.ProblemType, P.ProblemName, P.ComponentID, P.ProblemContent, P.Code, P.ErrorTimes
  FROM Problem P JOIN (VALUES ('learner01', 300005), ('learner01', 400000), ('learner01', 310001), ('fr2', 700016), ('demo_learner', 300000)) T(LearnerID, PID) ON P.PID = T.PID;
INSERT INTO LearnerProblemRecord (LearnerID, PID, ComponentID, ProblemString, WeekNo)
  SELECT LearnerID, PID, ComponentID, ProblemContent, WeekNo FROM LatestAnsweringProgress WHERE LearnerID IN ('learner01', 'fr2', 'demo_learner', 'Spock');
