package calstub;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the course server's query table (the server can't be had): each coded query head
 * the client sends, a tab, and its SQL. {Name} is the value sent under Name (matched ignoring
 * case), bound as a parameter; {Name#2} is the second value sent under that name.
 */
final class Queries {

    /**
     * Keys are matched exactly, case included: for example, "update-Folder-01" and
     * "UPDATE-Folder-01" would be different heads, and only the first is present. Placeholder
     * names inside templates, by contrast, are matched ignoring case.
     */
    static final Map<String, String> SQL = new HashMap<>();

    static {
        for (String line : """
                DELETE-FROM-AlreadyAssignedProblem-01	DELETE FROM AlreadyAssignedProblem WHERE LearnerID = {LearnerID} AND WeekNo = {WeekNo}
                DELETE-FROM-CurrentOneOneRetention-02	DELETE FROM CurrentOneOneRetention WHERE LearnerID = {LearnerID} AND PhaseID = {PhaseID}
                delete-from-Folder-01	DELETE FROM Folder WHERE folderID = {folderID} AND learnerID = {learnerID}
                DELETE-FROM-LatestAnsweringProgress-01	DELETE FROM LatestAnsweringProgress WHERE LearnerID = {LearnerID} AND WeekNo = {WeekNo}
                insert-into-AlreadyAssignedProblem-01	INSERT INTO AlreadyAssignedProblem (PID, WeekNo, LearnerID) VALUES ({PID}, {WeekNo}, {LearnerID})
                INSERT-INTO-CurrentOneOneRetention-01	INSERT INTO CurrentOneOneRetention (LearnerID, PhaseID, PID) VALUES ({LearnerID}, {PhaseID}, {PID})
                insert-into-Folder-01	INSERT INTO Folder (folderName, parentID, isLeaf, learnerID) VALUES ({folderName}, {parentID}, 1, {learnerID})
                INSERT-INTO-Folder-02	INSERT INTO Folder (folderName, parentID, levelNumber, isLeaf, learnerID) VALUES ('我的文件夾', -1, 0, 0, {learnerID})
                INSERT-INTO-Folder-03	INSERT INTO Folder (FolderName, parentID, levelNumber, isLeaf, LearnerID) VALUES ('第 ' || {FolderName} || ' 週', {parentID}, 1, 0, {LearnerID})
                INSERT-INTO-FolderProblem-01	INSERT INTO FolderProblem (folderID, defaultFolderID, PID, Title, ProblemString, LearnerID, DateTime, ComponentID, Code, AnswerCode) VALUES ({folderID}, {defaultFolderID}, {PID}, {Title#1} || '_' || {Title#2}, {ProblemString}, {LearnerID}, getdate(), '60', {Code}, {AnswerCode})
                INSERT-INTO-FolderProblem-02	INSERT INTO FolderProblem (folderID, defaultFolderID, PID, Title, ProblemString, LearnerID, DateTime, ComponentID, Code, Answer) VALUES ({folderID}, {defaultFolderID}, {PID}, {Title#1} || '_' || {Title#2}, {ProblemString}, {LearnerID}, getdate(), '30', {Code}, {Answer})
                INSERT-INTO-LatestAnsweringProgress-01	INSERT INTO LatestAnsweringProgress (LearnerID, PID, ProblemType, isTarget, ComponentID, ProblemContent, Code, Enable, WeekNo, ProblemName, AnswerCode, FunctionNO, ErrorTimes) VALUES ({LearnerID}, {PID}, {ProblemType}, 1, {ComponentID}, {ProblemContent}, {Code}, {Enable}, {WeekNo}, {ProblemName}, {AnswerCode}, -1, (SELECT ErrorTimes FROM Problem WHERE PID = {PID}))
                INSERT-INTO-LearnerLoginLogout-01	INSERT INTO LearnerLoginLogout (LearnerID, LoginMagicNumber, LogoutDateTime, StillLoggedIn) VALUES ({LearnerID}, {LoginMagicNumber}, getdate(), 0)
                INSERT-INTO-LearnerLoginLogout-02	INSERT INTO LearnerLoginLogout (LearnerID, LoginMagicNumber, LoginDateTime) VALUES ({LearnerID}, {LoginMagicNumber}, getdate())
                INSERT-INTO-LearnerProblemRecord-01	INSERT INTO LearnerProblemRecord (LearnerID, PID, ComponentID, ProblemString, GivenDateTime, WeekNo) VALUES ({LearnerID}, {PID}, {ComponentID}, {ProblemString}, getdate(), {WeekNo})
                INSERT-INTO-PendingWaterBallMessage-01	INSERT INTO PendingWaterBallMessage (LearnerIDFrom, LearnerNicknameFrom, PID, LearnerIDTo, LearnerNicknameTo, Message) VALUES ({LearnerIDFrom}, {LearnerNicknameFrom}, {PID}, {LearnerIDTo}, {LearnerNicknameTo}, {Message})
                INSERT-INTO-WaterBall-01	INSERT INTO WaterBall (LearnerIDFrom, LearnerNicknameFrom, PID, LearnerIDTo, LearnerNicknameTo, Message) VALUES ({LearnerIDFrom}, {LearnerNicknameFrom}, {PID}, {LearnerIDTo}, {LearnerNicknameTo}, {Message})
                SELECT-*-FROM-CommonError-WHERE-01	SELECT * FROM CommonError WHERE CommonErrorTitle LIKE {CommonErrorTitle}
                SELECT-*-FROM-CommonError-WHERE-02	SELECT * FROM CommonError WHERE CommonErrorTitle LIKE {CommonErrorTitle}
                SELECT-*-FROM-CommonError-WHERE-03	SELECT * FROM CommonError WHERE numOfKind = '2'
                SELECT-*-FROM-CommonError-WHERE-04	SELECT * FROM CommonError WHERE numOfKind = '1'
                SELECT-*-FROM-CommonError-WHERE-05	SELECT * FROM CommonError WHERE CommonErrorTitle LIKE {CommonErrorTitle}
                SELECT-*-FROM-CommonError-WHERE-06	SELECT * FROM CommonError WHERE numOfKind = '1'
                SELECT-*-FROM-CompilerErrorMessage-01	SELECT * FROM CompilerErrorMessage
                SELECT-*-FROM-CompilerErrorMessage-WHERE-02	SELECT * FROM CompilerErrorMessage WHERE ErrorMessage LIKE {ErrorMessage}
                SELECT-*-FROM-CompilerErrorMessage-WHERE-03	SELECT * FROM CompilerErrorMessage WHERE ErrorMessage LIKE '%' || {ErrorMessage} || '%'
                SELECT-*-FROM-CompilerErrorMessage-WHERE-04	SELECT * FROM CompilerErrorMessage WHERE ErrorMessage LIKE '%' || {ErrorMessage} || '%'
                SELECT-*-FROM-CompilerErrorMessage-WHERE-05	SELECT * FROM CompilerErrorMessage WHERE ErrorMessage LIKE {ErrorMessage}
                SELECT-*-FROM-CompilerErrorMessage-WHERE-06	SELECT * FROM CompilerErrorMessage WHERE ErrorMessage LIKE {ErrorMessage}
                SELECT-*-FROM-CompilerErrorMessage-WHERE-07	SELECT * FROM CompilerErrorMessage WHERE ErrorMessage LIKE {ErrorMessage}
                SELECT-*-FROM-CompilerErrorMessage-WHERE-08	SELECT * FROM CompilerErrorMessage WHERE ErrorMessage LIKE {ErrorMessage}
                SELECT-*-FROM-CurrentBatchRetention-01	SELECT * FROM CurrentBatchRetention
                SELECT-*-FROM-CurrentOneOneRetention-WHERE-01	SELECT * FROM CurrentOneOneRetention WHERE PID = {PID} AND LearnerID = {LearnerID} AND PhaseID = {PhaseID}
                SELECT-*-FROM-CurrentOneOneRetention-WHERE-02	SELECT * FROM CurrentOneOneRetention WHERE PID = {PID} AND LearnerID = {LearnerID} AND PhaseID = {PhaseID}
                SELECT-*-FROM-CurrentPhase-WHERE-01	SELECT * FROM CurrentPhase WHERE ForWhom = {ForWhom}
                SELECT-*-FROM-Folder-WHERE-01	SELECT * FROM Folder WHERE FolderName = '第 ' || {FolderName} || ' 週' AND LearnerID = {LearnerID}
                SELECT-*-FROM-Folder-WHERE-02	SELECT * FROM Folder WHERE FolderName = '我的文件夾' AND LearnerID = {LearnerID}
                SELECT-*-FROM-Folder-WHERE-03	SELECT * FROM Folder WHERE FolderName = '第 ' || {FolderName} || ' 週' AND LearnerID = {LearnerID}
                SELECT-*-FROM-Folder-WHERE-04	SELECT * FROM Folder WHERE folderID = {folderID} AND learnerID = {learnerID}
                SELECT-*-FROM-Folder-WHERE-05	SELECT * FROM Folder WHERE parentID = {parentID} AND learnerID = {learnerID}
                SELECT-*-FROM-Folder-WHERE-06	SELECT * FROM Folder WHERE folderID = {folderID} AND learnerID = {learnerID}
                SELECT-*-FROM-Folder-WHERE-07	SELECT * FROM Folder WHERE folderName = {folderName} AND learnerID = {learnerID}
                SELECT-*-FROM-Folder-WHERE-08	SELECT * FROM Folder WHERE parentID = {parentID} AND learnerID = {learnerID}
                SELECT-*-FROM-Folder-WHERE-09	SELECT * FROM Folder WHERE parentID = {parentID} AND learnerID = {learnerID}
                SELECT-*-FROM-Folder-WHERE-10	SELECT * FROM Folder WHERE parentID = {parentID} AND folderName = {folderName} AND learnerID = {learnerID} ORDER BY folderID
                SELECT-*-FROM-Folder-WHERE-11	SELECT * FROM Folder WHERE parentID = {parentID} AND LearnerID = {LearnerID}
                SELECT-*-FROM-Folder-WHERE-12	SELECT * FROM Folder WHERE parentID = -1 AND LearnerID = {LearnerID} ORDER BY folderID
                SELECT-*-FROM-Folder-WHERE-13	SELECT * FROM Folder WHERE parentID = {parentID} AND learnerID = {learnerID} ORDER BY folderID
                SELECT-*-FROM-Folder-WHERE-14	SELECT * FROM Folder WHERE parentID = {parentID} AND learnerID = {learnerID}
                SELECT-*-FROM-FolderProblem-WHERE-01	SELECT * FROM FolderProblem WHERE folderID = {folderID} AND title = {title} AND learnerID = {learnerID}
                SELECT-*-FROM-FolderProblem-WHERE-02	SELECT * FROM FolderProblem WHERE folderID = {folderID} AND title = {title} AND learnerID = {learnerID}
                SELECT-*-FROM-FolderProblem-WHERE-03	SELECT * FROM FolderProblem WHERE folderID = {folderID} AND learnerID = {learnerID} ORDER BY folderProblemID
                SELECT-*-FROM-FolderProblem-WHERE-04	SELECT * FROM FolderProblem WHERE folderID = {folderID} AND learnerID = {learnerID}
                SELECT-*-FROM-FolderProblem-WHERE-05	SELECT * FROM FolderProblem WHERE folderID = {folderID} AND LearnerID = {LearnerID}
                SELECT-*-FROM-FolderProblem-WHERE-06	SELECT * FROM FolderProblem WHERE folderID = {folderID} AND LearnerID = {LearnerID} ORDER BY folderProblemID
                SELECT-*-FROM-LatestAnsweringProgress-WHERE-04	SELECT * FROM LatestAnsweringProgress WHERE LearnerID = {LearnerID} AND WeekNo = {WeekNo} AND PID = {PID}
                SELECT-*-FROM-LatestAnsweringProgress-WHERE-05	SELECT * FROM LatestAnsweringProgress WHERE LearnerID = {LearnerID} AND WeekNo = {WeekNo} AND PID = {PID} AND CorrectOrNot = 'Y'
                SELECT-*-FROM-LatestAnsweringProgress-WHERE-06	SELECT * FROM LatestAnsweringProgress WHERE LearnerID = {LearnerID} AND PID = {PID} AND WeekNo = {WeekNo}
                SELECT-*-FROM-LatestAnsweringProgress-WHERE-07	SELECT * FROM LatestAnsweringProgress WHERE LearnerID = {LearnerID} AND PID = {PID} AND WeekNo = {WeekNo}
                SELECT-*-FROM-LatestAnsweringProgress-WHERE-08	SELECT * FROM LatestAnsweringProgress WHERE PID = {PID} AND WeekNo = {WeekNo} AND LearnerID = {LearnerID} AND ((Enable = 1) OR (isTarget = 1))
                SELECT-*-FROM-LatestAnsweringProgress-WHERE-09	SELECT * FROM LatestAnsweringProgress WHERE PID = {PID} AND WeekNo = {WeekNo} AND LearnerID = {LearnerID}
                SELECT-*-FROM-LatestAnsweringProgress-WHERE-12	SELECT * FROM LatestAnsweringProgress WHERE LocalNo = {LocalNo} AND Enable = 1
                SELECT-*-FROM-LatestAnsweringProgress-WHERE-13	SELECT * FROM LatestAnsweringProgress WHERE LearnerID = {LearnerID} AND WeekNo = {WeekNo} AND Enable = 0 AND CorrectOrNot NOT IN ('Y','C')
                SELECT-*-FROM-LatestAnsweringProgress-WHERE-14	SELECT * FROM LatestAnsweringProgress WHERE LearnerID = {LearnerID} AND WeekNo = {WeekNo} AND CorrectOrNot IN ('Y','C') ORDER BY LocalNo DESC
                SELECT-*-FROM-LatestAnsweringProgress-WHERE-16	SELECT * FROM LatestAnsweringProgress WHERE LearnerID = {LearnerID} AND WeekNo = {WeekNo}
                SELECT-*-FROM-LearnerGeneral-WHERE-01	SELECT * FROM LearnerGeneral WHERE LearnerID = {LearnerID}
                SELECT-*-FROM-LearnerProblemRecord-WHERE-01	SELECT * FROM LearnerProblemRecord WHERE LearnerID = {LearnerID} AND PID = {PID} AND WeekNo = {WeekNo}
                SELECT-*-FROM-LearnerProblemRecord-WHERE-02	SELECT * FROM LearnerProblemRecord WHERE LearnerID = {LearnerID} AND PID = {PID} AND WeekNo = {WeekNo}
                SELECT-*-FROM-MSDN-WHERE-01	SELECT * FROM MSDN WHERE StructureName = {StructureName} AND ExampleNo = {ExampleNo}
                SELECT-*-FROM-MSDN-WHERE-02	SELECT * FROM MSDN WHERE StructureName = {StructureName} AND ExampleNo = {ExampleNo}
                SELECT-*-FROM-MSDN-WHERE-03	SELECT * FROM MSDN WHERE StructureName = {StructureName} AND exampleNo = {exampleNo}
                SELECT-*-FROM-MSDN-WHERE-05	SELECT * FROM MSDN WHERE Format LIKE '%' || {Format} || '%' AND exampleNo = '1'
                SELECT-*-FROM-MSDN-WHERE-06	SELECT * FROM MSDN WHERE StructureName = {StructureName} AND ExampleNo = {ExampleNo}
                SELECT-*-FROM-MSDN-WHERE-07	SELECT * FROM MSDN WHERE NodeID = {NodeID} AND exampleNo = '1'
                SELECT-*-FROM-MSDN-WHERE-08	SELECT * FROM MSDN WHERE NodeID = {NodeID} AND exampleNo = '1'
                SELECT-*-FROM-Precedence-WHERE-01	SELECT * FROM Precedence WHERE PID = {PID} AND PhaseID = {PhaseID}
                SELECT-*-FROM-Precedence-WHERE-02	SELECT * FROM Precedence WHERE PrePID = {PrePID} AND PhaseID = {PhaseID}
                SELECT-*-FROM-Precedence-WHERE-03	SELECT * FROM Precedence WHERE PID = {PID} AND PhaseID = {PhaseID}
                SELECT-*-FROM-Problem-WHERE-01	SELECT * FROM Problem WHERE PID = {PID}
                SELECT-*-FROM-Problem-WHERE-02	SELECT * FROM Problem WHERE PID = {PID}
                SELECT-*-FROM-Problem-WHERE-03	SELECT * FROM Problem WHERE PID = {PID}
                SELECT-*-FROM-Problem-WHERE-05	SELECT * FROM Problem WHERE PID = {PID}
                SELECT-*-FROM-Problem-WHERE-06	SELECT * FROM Problem WHERE PID = {PID}
                SELECT-*-FROM-Problem-WHERE-07	SELECT * FROM Problem WHERE PID = {PID}
                SELECT-*-FROM-Problem-WHERE-08	SELECT * FROM Problem WHERE PID = {PID}
                SELECT-*-FROM-Problem-WHERE-09	SELECT * FROM Problem WHERE PID = {PID}
                SELECT-*-FROM-Target-WHERE-01	SELECT * FROM Target WHERE TargetID = {TargetID} AND WeekNo = {WeekNo}
                SELECT-*-FROM-Target-WHERE-02	SELECT * FROM Target WHERE WeekNo = {WeekNo}
                SELECT-*-FROM-VersionOfCAL-01	SELECT * FROM VersionOfCAL
                SELECT-*-FROM-[Authorization]-WHERE-01	SELECT * FROM [Authorization] WHERE LearnerID = {LearnerID}
                SELECT-AllowView-WeekNo-PID-AnswerCode-FROM-LatestAnsweringProgress-WHERE-04	SELECT AllowView, WeekNo, PID, AnswerCode FROM LatestAnsweringProgress WHERE LearnerID = {LearnerID} AND WeekNo = {WeekNo} AND Enable = 1 AND CorrectOrNot <> 'Y' AND AllowView = 1 ORDER BY LocalNo DESC
                SELECT-AnswerCode-FROM-LatestAnsweringProgress-WHERE-05	SELECT AnswerCode FROM LatestAnsweringProgress WHERE LearnerID = {LearnerID} AND PID = {PID} AND WeekNo = {WeekNo} ORDER BY PID
                SELECT-Classification-AssignmentNumber-FROM-Authorization-WHERE-01	SELECT Classification, AssignmentNumber FROM [Authorization] WHERE LearnerID = {LearnerID}
                SELECT-Classification-FROM-[Authorization]-WHERE-01	SELECT Classification FROM [Authorization] WHERE LearnerID = {LearnerID}
                SELECT-CorrectOrNot-FROM-LatestAnsweringProgress-WHERE-01	SELECT CorrectOrNot FROM LatestAnsweringProgress WHERE LearnerID = {LearnerID} AND PID = {PID} AND WeekNo = {WeekNo}
                SELECT-COUNT(*)-AS-count-FROM-MSDN-WHERE-01	SELECT COUNT(*) AS count FROM MSDN WHERE StructureName = {StructureName}
                SELECT-COUNT(*)-AS-count-FROM-MSDN-WHERE-02	SELECT COUNT(*) AS count FROM MSDN WHERE StructureName = {StructureName}
                SELECT-Count(*)-AS-counter-FROM-AlreadyAssignedProblem-WHERE-01	SELECT Count(*) AS counter FROM AlreadyAssignedProblem WHERE PID = {PID} AND LearnerID = {LearnerID} AND WeekNo = {WeekNo}
                SELECT-COUNT(*)-AS-Counter-FROM-LatestAnsweringProgress-WHERE-01	SELECT COUNT(*) AS Counter FROM LatestAnsweringProgress WHERE LearnerID = {LearnerID} AND WeekNo = {WeekNo} AND AllowView = 1
                SELECT-Count(*)-AS-counter-FROM-LatestAnsweringProgress-WHERE-02	SELECT Count(*) AS counter FROM LatestAnsweringProgress WHERE LearnerID = {LearnerID} AND WeekNo = {WeekNo}
                SELECT-COUNT(*)-AS-Counter-from-LatestAnsweringProgress-WHERE-03	SELECT COUNT(*) AS Counter FROM LatestAnsweringProgress WHERE LearnerID = {LearnerID} AND WeekNo = {WeekNo} AND (Enable = 1 OR CorrectOrNot IN ('Y','C'))
                SELECT-COUNT(*)-AS-Counter-from-LatestAnsweringProgress-WHERE-04	SELECT COUNT(*) AS Counter FROM LatestAnsweringProgress WHERE LearnerID = {LearnerID} AND WeekNo = {WeekNo} AND CorrectOrNot IN ('Y','C')
                SELECT-COUNT(*)-AS-NUM-FROM-FolderProblem-WHERE-01	SELECT COUNT(*) AS NUM FROM FolderProblem WHERE LearnerID = {LearnerID}
                SELECT-COUNT(-PID-)-AS-CNT-FROM-LatestAnsweringProgress-WHERE-01	SELECT COUNT(PID) AS CNT FROM LatestAnsweringProgress WHERE LearnerID = {LearnerID} AND WeekNo = {WeekNo}
                SELECT-DateTime-FROM-LearnerProblemRecord-WHERE-01	SELECT DateTime FROM LearnerProblemRecord WHERE learnerID = {learnerID} AND PID = {PID} ORDER BY LocalNo DESC
                SELECT-getdate()-AS-NOW-01	SELECT getdate() AS NOW
                SELECT-LearnerID-Name-Nickname-Sex-Email-Phone-Class-FROM-LearnerGeneral-WHERE-01	SELECT LearnerID, Name, Nickname, Sex, Email, Phone, Class FROM LearnerGeneral WHERE LearnerID = {LearnerID}
                SELECT-LoginNumber-FROM-LearnerGeneral-WHERE-01	SELECT LoginNumber FROM LearnerGeneral WHERE LearnerID = {LearnerID}
                SELECT-Nickname-FROM-LearnerGeneral-WHERE-02	SELECT Nickname FROM LearnerGeneral WHERE LearnerID = {LearnerID}
                SELECT-Nickname-FROM-LearnerGeneral-WHERE-04	SELECT Nickname FROM LearnerGeneral WHERE LearnerID = {LearnerID}
                SELECT-Nickname-FROM-LearnerGeneral-WHERE-05	SELECT Nickname FROM LearnerGeneral WHERE LearnerID = {LearnerID}
                SELECT-PID-FROM-LatestAnsweringProgress-WHERE-01	SELECT PID FROM LatestAnsweringProgress WHERE LearnerID = {LearnerID} AND WeekNo = {WeekNo} ORDER BY PID
                SELECT-PrePID-FROM-Precedence-WHERE-01	SELECT PrePID FROM Precedence WHERE PhaseID = {PhaseID} AND PID = {PID}
                SELECT-ProblemType-FROM-Problem-WHERE-01	SELECT ProblemType FROM Problem WHERE PID = {PID}
                SELECT-TempCode-FROM-LatestAnsweringProgress-WHERE-01	SELECT TempCode FROM LatestAnsweringProgress WHERE LearnerID = {LearnerID} AND PID = {PID} AND WeekNo = {WeekNo}
                SELECT-top-1-*-FROM-CurrentPhase-WHERE-01	SELECT TOP 1 * FROM CurrentPhase WHERE ForWhom = {ForWhom}
                SELECT-top-1-*-FROM-CurrentPhase-WHERE-02	SELECT TOP 1 * FROM CurrentPhase WHERE ForWhom = {ForWhom}
                SELECT-top-1-*-FROM-CurrentPhase-WHERE-03	SELECT TOP 1 * FROM CurrentPhase WHERE ForWhom = {ForWhom}
                SELECT-TOP-1-*-FROM-LatestAnsweringProgress-WHERE-01	SELECT TOP 1 * FROM LatestAnsweringProgress WHERE LearnerID = {LearnerID} AND PID = {PID} AND WeekNo = {WeekNo} ORDER BY LocalNo DESC
                SELECT-top-1-*-FROM-LatestAnsweringProgress-WHERE-03	SELECT TOP 1 * FROM LatestAnsweringProgress WHERE LearnerID = {LearnerID} AND WeekNo = {WeekNo} AND PID = {PID}
                SELECT-top-1-*-FROM-MagicNumber-01	SELECT TOP 1 * FROM MagicNumber
                SELECT-top-1-*-FROM-Phase-WHERE-01	SELECT TOP 1 * FROM Phase WHERE PhaseID = {PhaseID}
                SELECT-TOP-1-DateTime-FROM-LearnerProblemRecord-WHERE-01	SELECT TOP 1 DateTime FROM LearnerProblemRecord WHERE learnerID = {learnerID} AND PID = {PID} AND WeekNo = {WeekNo} ORDER BY LocalNo DESC
                SELECT-TOP-1-FocusStayTime-FROM-LatestAnsweringProgress-WHERE-01	SELECT TOP 1 FocusStayTime FROM LatestAnsweringProgress WHERE LearnerID = {LearnerID} AND PID = {PID} AND WeekNo = {WeekNo} ORDER BY LocalNo DESC
                SELECT-TOP-1-FocusStayTime-FROM-LatestAnsweringProgress-WHERE-02	SELECT TOP 1 FocusStayTime FROM LatestAnsweringProgress WHERE LearnerID = {LearnerID} AND PID = {PID} AND WeekNo = {WeekNo} ORDER BY LocalNo DESC
                update-Folder-01	UPDATE Folder SET folderName = {folderName#1} WHERE folderName = {folderName#2} AND parentID = {parentID} AND learnerID = {learnerID}
                update-Folder-02	UPDATE Folder SET isLeaf = 0 WHERE folderID = {folderID} AND learnerID = {learnerID}
                update-Folder-03	UPDATE Folder SET folderName = {folderName} WHERE folderID = {folderID} AND learnerID = {learnerID}
                update-Folder-04	UPDATE Folder SET isLeaf = 0 WHERE folderID = {folderID} AND learnerID = {learnerID}
                update-Folder-05	UPDATE Folder SET parentID = {parentID} WHERE folderID = {folderID} AND learnerID = {learnerID}
                update-FolderProblem-01	UPDATE FolderProblem SET title = {title#1} WHERE title = {title#2} AND folderID = {folderID} AND learnerID = {learnerID}
                UPDATE-FolderProblem-02	UPDATE FolderProblem SET folderID = {folderID} WHERE title = {title} AND learnerID = {learnerID}
                UPDATE-FolderProblem-03	UPDATE FolderProblem SET folderID = {folderID#1} WHERE folderProblemID = {folderProblemID} AND folderID = {folderID#2} AND learnerID = {learnerID}
                UPDATE-LatestAnsweringProgress-01	UPDATE LatestAnsweringProgress SET Enable = 1 WHERE PID = {PID} AND LearnerID = {LearnerID} AND WeekNo = {WeekNo}
                UPDATE-LatestAnsweringProgress-02	UPDATE LatestAnsweringProgress SET Enable = 0 WHERE PID = {PID} AND LearnerID = {LearnerID} AND WeekNo = {WeekNo}
                update-LatestAnsweringProgress-03	UPDATE LatestAnsweringProgress SET Enable = 1 WHERE PID = {PID} AND LearnerID = {LearnerID} AND WeekNo = {WeekNo}
                UPDATE-LatestAnsweringProgress-04	UPDATE LatestAnsweringProgress SET Answer = {Answer}, DateTime = getdate(), CorrectOrNot = 'Y' WHERE LearnerID = {LearnerID} AND PID = {PID} AND WeekNo = {WeekNo}
                UPDATE-LatestAnsweringProgress-05	UPDATE LatestAnsweringProgress SET Answer = {Answer}, DateTime = getdate() WHERE LearnerID = {LearnerID} AND PID = {PID} AND WeekNo = {WeekNo}
                UPDATE-LatestAnsweringProgress-06	UPDATE LatestAnsweringProgress SET FocusStayTime = {FocusStayTime} WHERE LearnerID = {LearnerID} AND PID = {PID} AND WeekNo = {WeekNo}
                UPDATE-LatestAnsweringProgress-07	UPDATE LatestAnsweringProgress SET AllowView = {AllowView} WHERE LocalNo = {LocalNo} AND LearnerID = {LearnerID} AND PID = {PID} AND WeekNo = {WeekNo}
                UPDATE-LatestAnsweringProgress-08	UPDATE LatestAnsweringProgress SET AllowView = 0 WHERE LearnerID = {LearnerID}
                UPDATE-LatestAnsweringProgress-09	UPDATE LatestAnsweringProgress SET TempCode = {TempCode} WHERE LearnerID = {LearnerID} AND PID = {PID} AND WeekNo = {WeekNo}
                UPDATE-LatestAnsweringProgress-10	UPDATE LatestAnsweringProgress SET AnswerCode = {AnswerCode}, TimesW = {TimesW}, TimesN = {TimesN}, TimesS = {TimesS}, TimesE = {TimesE}, TimesT = {TimesT}, TimesA = {TimesA}, DateTime = getdate() WHERE LearnerID = {LearnerID} AND PID = {PID} AND WeekNo = {WeekNo}
                UPDATE-LatestAnsweringProgress-11	UPDATE LatestAnsweringProgress SET AllowView = 0 WHERE LocalNo IN (SELECT TOP 1 LocalNo FROM LatestAnsweringProgress WHERE LearnerID = {LearnerID} AND PID = {PID} AND WeekNo = {WeekNo} ORDER BY LocalNo DESC)
                UPDATE-LatestAnsweringProgress-12	UPDATE LatestAnsweringProgress SET Answer = {Answer}, DateTime = getdate() WHERE LearnerID = {LearnerID} AND PID = {PID} AND WeekNo = {WeekNo}
                UPDATE-LatestAnsweringProgress-15	UPDATE LatestAnsweringProgress SET AnswerCode = {AnswerCode} WHERE LearnerID = {LearnerID} AND PID = {PID} AND WeekNo = {WeekNo}
                UPDATE-LatestAnsweringProgress-16	UPDATE LatestAnsweringProgress SET Enable = 1 WHERE LocalNo = {LocalNo}
                UPDATE-LatestAnsweringProgress-17	UPDATE LatestAnsweringProgress SET FunctionNO = 789 WHERE PID = {PID} AND LearnerID = {LearnerID} AND WeekNo = {WeekNo}
                UPDATE-LatestAnsweringProgress-18	UPDATE LatestAnsweringProgress SET FunctionNO = -1 WHERE PID = {PID} AND LearnerID = {LearnerID} AND WeekNo = {WeekNo}
                UPDATE-LatestAnsweringProgress-19	UPDATE LatestAnsweringProgress SET FirstUserCharEntered = 1, FirstUserCharTime = getdate() WHERE LearnerID = {LearnerID} AND PID = {PID} AND WeekNo = {WeekNo}
                UPDATE-LearnerGeneral-03	UPDATE LearnerGeneral SET Nickname = {Nickname}, Email = {Email}, Phone = {Phone}, Class = {Class} WHERE LearnerID = {LearnerID}
                UPDATE-LearnerGeneral-04	UPDATE LearnerGeneral SET IsOnLine = 0, LogoutTime = getdate() WHERE LearnerID = {LearnerID}
                UPDATE-LearnerGeneral-05	UPDATE LearnerGeneral SET IsOnLine = 1, LoginTime = getdate() WHERE LearnerID = {LearnerID}
                UPDATE-LearnerGeneral-06	UPDATE LearnerGeneral SET LoginNumber = {LoginNumber} WHERE LearnerID = {LearnerID}
                UPDATE-LearnerLoginRecord-01	UPDATE LearnerLoginRecord SET LogoutDateTime = getdate(), IsOnLine = 0 WHERE LearnerID = {LearnerID}
                UPDATE-MagicNumber-01	UPDATE MagicNumber SET LoginNumber = {LoginNumber}
                """.split("\n")) {
            // The head is everything before the first tab and the template is everything after it.
            // A line with no tab makes indexOf give -1, so substring throws and class
            // initialisation fails. The block's closing newline adds no empty entry, because split
            // drops trailing empty strings.
            SQL.put(line.substring(0, line.indexOf('\t')), line.substring(line.indexOf('\t') + 1));
        }
    }
}
