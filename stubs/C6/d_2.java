/*
 * Stand-in for the hosted realtime database's client, which no registry serves: a reference to a
 * path of an in-memory tree. h gives a child reference, c adds a value listener (it hears the
 * current value at once and every later change at or below its path), b reads once, l sets a
 * value (null deletes), k removes. new d_2() is the root of a new, empty database.
 */
package C6;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class d_2 {
    static final class Node {
        Object value;
        final TreeMap<String, Node> children = new TreeMap<>();
    }

    private static final class Database {
        final Node root = new Node();
        final List<Object[]> listeners = new ArrayList<>();
    }

    private final Database database;
    private final List<String> path;

    public d_2() {
        this(new Database(), new ArrayList<>());
    }

    private d_2(Database database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public d_2 h(String child) {
        List<String> childPath = new ArrayList<>(path);
        for (String part : child.split("/")) if (!part.isEmpty()) childPath.add(part);
        return new d_2(database, childPath);
    }

    private Node find() {
        Node node = database.root;
        for (String part : path) {
            node = node.children.get(part);
            if (node == null) return null;
        }
        return node;
    }

    private a_2 snapshot() {
        return new a_2(path.isEmpty() ? null : path.get(path.size() - 1), find());
    }

    /**
     * No listener is ever cancelled here; the hosted client calls b when a read is refused.
     */
    public void c(p_2 listener) {
        database.listeners.add(new Object[]{path, listener});
        listener.a(snapshot());
    }

    public void b(p_2 listener) {
        listener.a(snapshot());
    }

    public void l(Object value) {
        if (value == null) {
            k();
            return;
        }
        Node node = database.root;
        for (String part : path) {
            node.value = null;
            node = node.children.computeIfAbsent(part, p -> new Node());
        }
        node.children.clear();
        node.value = value;
        changed();
    }

    public void k() {
        if (path.isEmpty()) database.root.children.clear();
        // The node goes, and so does each parent that it leaves empty.
        for (int depth = path.size(); depth > 0; depth--) {
            Node parent = new d_2(database, path.subList(0, depth - 1)).find();
            Node child = parent == null ? null : parent.children.get(path.get(depth - 1));
            if (child == null || (depth < path.size() && (!child.children.isEmpty() || child.value != null))) break;
            parent.children.remove(path.get(depth - 1));
        }
        changed();
    }

    @SuppressWarnings("unchecked")
    private void changed() {
        for (Object[] entry : new ArrayList<>(database.listeners)) {
            List<String> listened = (List<String>) entry[0];
            // A listener hears a change at, above or below its path.
            int common = Math.min(listened.size(), path.size());
            if (listened.subList(0, common).equals(path.subList(0, common))) {
                ((p_2) entry[1]).a(new d_2(database, listened).snapshot());
            }
        }
    }
}
