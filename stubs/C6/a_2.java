/*
 * Stand-in for the hosted realtime database's client, which no registry serves: a snapshot of one
 * node. b tells whether it exists, c gives its children ordered by key, d its key, f its value (a
 * leaf's value, or a map of the children's values).
 */
package C6;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class a_2 {
    private final String key;
    private final d_2.Node node;

    a_2(String key, d_2.Node node) {
        this.key = key;
        this.node = node;
    }

    public boolean b() {
        return node != null;
    }

    public Iterable<a_2> c() {
        List<a_2> children = new ArrayList<>();
        if (node != null) {
            // Plain string order here; the hosted client puts integer keys first, numerically.
            for (Map.Entry<String, d_2.Node> e : node.children.entrySet()) children.add(new a_2(e.getKey(), e.getValue()));
        }
        return children;
    }

    public String d() {
        return key;
    }

    public Object f() {
        if (node == null) return null;
        if (node.children.isEmpty()) return node.value;
        Map<String, Object> values = new LinkedHashMap<>();
        for (a_2 child : c()) values.put(child.d(), child.f());
        return values;
    }
}
