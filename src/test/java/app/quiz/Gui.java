package app.quiz;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/** What the Swing tests share: a dialog answerer, component search, button clicks, one-value SQL, a logged-in main window. */
final class Gui {

    private Gui() {
    }

    /**
     * Answers each option dialog shown until quit: records its message in said, types the next
     * of inputs into an input dialog, then presses its first button or, if press is false, disposes it.
     */
    static final class Answerer extends Thread {

        final List<String> said = new CopyOnWriteArrayList<>();
        final Queue<String> inputs = new ConcurrentLinkedQueue<>();
        private final boolean press;

        Answerer(boolean press) {
            this.press = press;
            setDaemon(true);
            start();
        }

        @Override
        public void run() {
            Set<Window> done = new HashSet<>();
            while (!isInterrupted()) {
                for (Window w : Window.getWindows()) {
                    JOptionPane pane = w instanceof JDialog && w.isShowing() && !done.contains(w) ? find(w, JOptionPane.class) : null;
                    if (pane != null) {
                        done.add(w);
                        Object m = pane.getMessage();
                        said.add(m instanceof JLabel ? ((JLabel) m).getText() : String.valueOf(m));
                        JTextField field = find(pane, JTextField.class);
                        String text = field != null ? inputs.poll() : null;
                        SwingUtilities.invokeLater(() -> {
                            if (text != null) {
                                field.setText(text);
                            }
                            if (press) {
                                find(pane, JButton.class).doClick();
                            } else {
                                w.dispose();
                            }
                        });
                    }
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        /** Stops answering once the dialogs answered so far are closed. */
        void quit() throws Exception {
            interrupt();
            join();
            SwingUtilities.invokeAndWait(() -> { });
        }

        String last() {
            return said.get(said.size() - 1);
        }
    }

    /** The main window as the program's start-up builds it for id after a correct password; its dialogs are left to a running Answerer. */
    static CalMainFrame mainFrame(String id) throws Exception {
        Field userId = Login.class.getDeclaredField("userId");
        userId.setAccessible(true);
        userId.set(null, id);
        DB.setLearnerId(id);
        DB.setPassword("");
        CalMainFrame[] frame = new CalMainFrame[1];
        SwingUtilities.invokeAndWait(() -> frame[0] = new CalMainFrame());
        return frame[0];
    }

    /** Logs id in through the login window; returns the new main window once answerer has answered its start-up message ("CAL系統初始化完成"). */
    static CalMainFrame logIn(Answerer answerer, String id, String password) {
        int n = answerer.said.size();
        List<Window> before = List.of(Window.getWindows());
        Login login = new Login();
        login.userIdField.setText(id);
        login.passwordField.setText(password);
        SwingUtilities.invokeLater(login::submitLogin);
        until(() -> answerer.said.stream().skip(n).anyMatch(m -> m.contains("初始化完成")), 30000);
        login.dispose();
        for (Window w : Window.getWindows()) {
            if (w instanceof CalMainFrame && !before.contains(w)) {
                return (CalMainFrame) w;
            }
        }
        return null;
    }

    /** Presses the button labelled label in panel on the event thread. */
    static void click(Container panel, String label) throws Exception {
        for (AbstractButton b : all(panel, AbstractButton.class)) {
            if (label.equals(b.getText())) {
                SwingUtilities.invokeAndWait(b::doClick);
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    static <T> T find(Component root, Class<T> type) {
        return find(root, type, 0);
    }

    /** The n-th (from 0) component of type under root, root included, in depth-first order; null if none. */
    static <T> T find(Component root, Class<T> type, int n) {
        List<T> found = all(root, type);
        return found.size() > n ? found.get(n) : null;
    }

    static <T> List<T> all(Component root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof Container) {
            for (Component c : ((Container) root).getComponents()) {
                out.addAll(all(c, type));
            }
        }
        return out;
    }

    /** The first column of the first row of sql, which must have one. */
    static String row(String sql) {
        QueryResult rs = DB.executeQuery(sql);
        assertTrue(rs.next(), sql);
        return rs.getString(rs.columnNames[0]);
    }

    static String progress(String id, int pid, String column) {
        return row("SELECT " + column + " FROM LatestAnsweringProgress WHERE LearnerID = '" + id + "' AND PID = " + pid);
    }

    static int count(String sql) {
        QueryResult rs = DB.executeQuery(sql);
        int n = 0;
        while (rs.next()) {
            n++;
        }
        return n;
    }

    /** The content pane of the open frame that shows a content of that class. */
    static Container window(Class<?> content) {
        for (Frame f : Frame.getFrames()) {
            if (f instanceof JFrame && content.isInstance(((JFrame) f).getContentPane())) {
                return ((JFrame) f).getContentPane();
            }
        }
        throw new AssertionError("no window of " + content);
    }

    /** The value of owner's own field name, private or not. */
    @SuppressWarnings("unchecked")
    static <T> T get(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    /** Waits until done holds, at most ms milliseconds. */
    static void until(BooleanSupplier done, long ms) {
        for (long end = System.currentTimeMillis() + ms; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
