/*
 * Writes a TreeNode and all its descendants into the buffer, recursing depth first. Each line is
 * the prefix, a branch mark and the node name.
 */
package tree.render;

import java.util.List;

import app.tree.tree.TreeNode;

/**
 * Prints a tree as indented lines, one node per line with box-drawing branches.
 */
public class BasePresenter {

    public static void appendNode(String prefix, boolean isTail, TreeNode node, StringBuffer sb) {
        sb.append(prefix).append(isTail ? "└── " : "├── ").append(node.getName()).append('\n');
        List<? extends TreeNode> children = node.getChildren();
        // Children of a last node get blank indent, and others get a vertical bar so the parent's
        // line continues. A last root with children A and B gives "└── root", then "    ├── A" and
        // "    └── B".
        String childPrefix = prefix + (isTail ? "    " : "│   ");
        for (int i = 0; i < children.size(); i++) {
            appendNode(childPrefix, i == children.size() - 1, children.get(i), sb);
        }
    }
}
