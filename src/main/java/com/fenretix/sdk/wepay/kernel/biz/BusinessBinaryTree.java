/*
 * Keeps business nodes in a linked binary tree whose in-order sequence is the visiting order, and
 * offers cursor-style iteration over it. Nodes carry their own parent and child links, while the
 * tree holds only the root and a modCount that structural edits raise and that iterators and
 * queue() check to detect change. queue() collects nodes in order but pushes each onto the front,
 * so it yields the reverse order, which the iterator and forEach flip back. peek() is therefore
 * the last node in visiting order, the default position for push and poll. Predicate lookups
 * search pre-order and return the first match.
 */
package com.fenretix.sdk.wepay.kernel.biz;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.fenretix.utils.function.Function;

import java.util.Collection;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Spliterator;
import java.util.function.Consumer;

/**
 * 二叉树（链式存储）
 */
public class BusinessBinaryTree<E extends BusinessBinaryTree.Node> implements Iterable<E> {
    /**
     * Only the root is stored; every other node is reached through child links, so size and height
     * are recomputed by walking the tree on each call.
     */
    private transient volatile Node rootNode;
    /**
     * Raised by offer, insert, poll, remove, removeAll, replace and the list constructor; an
     * iterator or a queue() call that sees it change throws ConcurrentModificationException.
     */
    public transient int modCount = 0;

    /**
     * 树节点
     */
    public static class Node {
        /**
         * Written only by the enclosing tree class; the parent link lets removal and the branch
         * methods climb from a matched node without searching again.
         */
        private transient Node parent;
        private transient Node leftChild;
        private transient Node rightChild;

        public Node getLeftChild() {
            return leftChild;
        }

        public Node getParent() {
            return parent;
        }

        public Node getRightChild() {
            return rightChild;
        }
    }

    /**
     * 带有前驱前向迭代器
     */
    public interface NextPrevIterator<E> extends Iterator<E> {
        /**
         * 返回当前元素
         *
         * @return 当前元素
         */
        E peek();

        /**
         * 返回下一个元素
         *
         * @return 下一个元素
         */
        E peekNext();

        /**
         * 获取上一个元素并步退一位
         *
         * @return 前一个元素
         */
        E prev();

        /**
         * 获取前一个元素
         *
         * @return 前一个元素
         */
        E peekPrev();

        /**
         * 是否有下一个元素
         *
         * @return 是否有下一个元素
         */
        boolean hasNext();

        /**
         * 是否有前向迭代
         *
         * @return 是否有前向迭代
         */
        boolean hasPrev();
    }

    /**
     * 下一个迭代器
     */
    public class NextPrevItr implements NextPrevIterator<E> {
        /**
         * Snapshot of the nodes in visiting order taken when the iterator is built; later tree
         * edits are not reflected here and are detected through expectedModCount instead.
         */
        public final Object[] array;
        /**
         * 数组长度
         */
        public int limit = size();
        /**
         * 当前游标，如果游标存在
         */
        public int cursor = -1;
        /**
         * 数据值变化次数，如果编辑和修改，则值增加
         */
        public int expectedModCount = modCount;

        /**
         * Private, so iterators come only from iterator(); the field initializers, including limit
         * = size(), run before this body fills the array.
         */
        private NextPrevItr() {
            // queue() returns reverse in-order, so reversing restores first-to-last order: a root
            // R with left child L and right child S gives the array [L, R, S].
            final LinkedList<E> queue = queue(rootNode);
            Collections.reverse(queue);
            array = queue.toArray();
        }

        @Override
        public E peek() {
            if (modCount != expectedModCount) {
                throw new ConcurrentModificationException();
            }
            // Before the first next() the cursor is -1, so null is returned.
            if (cursor > -1 && cursor < limit) {
                return (E) array[cursor];
            }
            return null;
        }

        @Override
        public E prev() {
            if (modCount != expectedModCount) {
                throw new ConcurrentModificationException();
            }
            // No bounds check here: callers must test hasPrev() first, otherwise the index drops
            // below zero and the array access throws.
            return (E) array[--cursor];
        }

        @Override
        public E peekPrev() {
            if (modCount != expectedModCount) {
                throw new ConcurrentModificationException();
            }
            if (hasPrev()) {
                return (E) array[cursor - 1];
            }
            return null;
        }

        @Override
        public boolean hasPrev() {
            // True only when cursor is at least 1, so prev() lands on index 0 or higher.
            return cursor - 1 > -1;
        }

        @Override
        public boolean hasNext() {
            // Compares against the length captured at construction, not the live tree size.
            return cursor + 1 < limit;
        }

        @Override
        public E next() {
            if (modCount != expectedModCount) {
                throw new ConcurrentModificationException();
            }
            // Requires hasNext(); the first call moves the cursor from -1 to 0.
            return (E) array[++cursor];
        }

        @Override
        public E peekNext() {
            if (modCount != expectedModCount) {
                throw new ConcurrentModificationException();
            }
            if (hasNext()) {
                return (E) array[cursor + 1];
            }
            return null;
        }
    }

    /**
     * The node becomes the root as it is, keeping any children it already links to; modCount is
     * not changed.
     */
    public BusinessBinaryTree(E rootNode) {
        this.rootNode = rootNode;
    }

    /**
     * 两个元素以上的集合时参考此构造器
     *
     * @param collection 元素集合
     */
    public BusinessBinaryTree(Collection<E> collection) {
        // Copies into a new LinkedList because the list constructor consumes its argument by
        // polling.
        this(new LinkedList<>(collection));
    }

    /**
     * 两个元素以上的集合时参考此构造器
     *
     * @param linkedList 集合
     */
    public BusinessBinaryTree(LinkedList<E> linkedList) {
        // Each node after the first becomes the right child of the previous one, so the tree is a
        // right-leaning chain whose visiting order is the input order: [A, B, C] gives A, then B
        // as A's right child, then C as B's right child. Stops at the first null element.
        Node parent = null, node;
        while (linkedList.peekFirst() != null) {
            node = linkedList.pollFirst();
            if (rootNode == null) {
                rootNode = node;
                modCount++;
            } else {
                offer(parent, node, true);
            }
            parent = node;
        }
    }

    /**
     * 获取树高
     *
     * @return 树高
     */
    public int height() {
        // Counts nodes on the longest root-to-leaf path: 0 for an empty tree, 1 for a root alone.
        return height(rootNode);
    }

    @NonNull
    @Override
    public Spliterator<E> spliterator() {
        // Always throws; iterate with iterator() or forEach instead.
        throw new RuntimeException("This feature is not yet available.");
    }

    /**
     * 返回中序遍历的逆序链表
     *
     * @return 节点链表
     */
    public LinkedList<E> queue(Node node) {
        // Records modCount before the walk and throws if it changed meanwhile; the list runs last
        // node first.
        int expectedModCount = modCount;
        LinkedList<E> queue = new LinkedList<>();
        middleOrder(node, queue);
        if (modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }
        return queue;
    }

    /**
     * 添加元素
     *
     * @param element 在当前元素的孩子位添加的元素
     * @param right   是否添加右孩子位
     * @return 是否添加成功
     */
    public synchronized boolean push(Node element, boolean right) {
        // Attaches element under the last node in visiting order, replacing whatever child held
        // the chosen slot; false when the tree is empty.
        return offer(peek(), element, right);
    }

    /**
     * 获取节点总数
     *
     * @return 节点总数
     */
    public int size() {
        return size(rootNode);
    }

    /**
     * 将集合中的所有元素插入到此树的指定元素的右子树或左子树的右子树上
     *
     * @param collection 插入的集合
     * @param right      是否插入右子树
     * @return 是否插入成功
     */
    public synchronized boolean push(Collection<E> collection, boolean right, Function<E, Boolean> nodeFunc) {
        // Copies first because the LinkedList overload consumes the list it is given.
        return push(new LinkedList<>(collection), right, nodeFunc);
    }

    /**
     * 返回节点的前驱前向迭代器
     *
     * @return 前驱前向迭代器
     */
    @NonNull
    @Override
    public NextPrevIterator<E> iterator() {
        // Each call builds a fresh snapshot whose cursor sits before the first node.
        return new NextPrevItr();
    }

    /**
     * 获取元素
     *
     * @param function 指定一个元素进行查找
     * @return 指定元素
     */
    public E get(@NonNull Function<E, Boolean> function) {
        // Pre-order search: the node itself, then its left subtree, then its right subtree.
        return (E) get(rootNode, function);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void forEach(@NonNull Consumer<? super E> action) {
        // Reverses the queue, so forEach visits nodes in the iterator's order.
        LinkedList<E> queue = queue(rootNode);
        Collections.reverse(queue);
        queue.forEach(action);
    }

    /**
     * @param right        是否向右
     * @param node         插入的节点
     * @param elementFunc1 将插入节点于该节点为非根节点的右节点
     * @return 结果
     */
    public synchronized boolean insert(boolean right, Node node, @NonNull Function<E, Boolean> elementFunc1) {
        // When the chosen slot of the target is empty, node simply fills it; otherwise node is
        // spliced in and the old child becomes node's child on the same side. Example: right=true
        // and a target T whose right child is X gives T, then node as T's right child, then X as
        // node's right child. node's own child on that side is overwritten; its other side is left
        // as it was.
        E intoOneElement = get(elementFunc1);
        if (intoOneElement == null) {
            return false;
        }
        if (right) {
            Node oldSubTeeRoot = intoOneElement.getRightChild();
            if (oldSubTeeRoot == null) {
                ((Node) intoOneElement).rightChild = node;
                node.parent = intoOneElement;
                modCount++;
                return true;
            } else {
                oldSubTeeRoot.parent = node;
                node.rightChild = oldSubTeeRoot;
                node.parent = intoOneElement;
                ((Node) intoOneElement).rightChild = node;
            }
        } else {
            Node oldSubTeeRoot = intoOneElement.getLeftChild();
            if (oldSubTeeRoot == null) {
                ((Node) intoOneElement).leftChild = node;
                node.parent = intoOneElement;
                modCount++;
                return true;
            } else {
                oldSubTeeRoot.parent = node;
                node.leftChild = oldSubTeeRoot;
                node.parent = intoOneElement;
                ((Node) intoOneElement).leftChild = node;
            }
        }
        modCount++;
        return true;
    }

    /**
     * 插入到根
     *
     * @param element 插入的新树
     * @return 是否成功
     */
    public synchronized boolean insertToRoot(Node element) {
        // An empty tree simply adopts element as its root.
        if (rootNode == null) {
            rootNode = element;
            return true;
        }
        // element's own children are overwritten: it takes the old root's left subtree and the
        // old root becomes its right child.
        element.leftChild = rootNode.leftChild;
        if (element.leftChild != null) {
            element.leftChild.parent = element;
        }
        // Cleared so the moved left subtree hangs only under element. Example: root R with left L
        // and right S becomes E with left L and right R, and R keeps S as its right child.
        rootNode.leftChild = null;
        element.rightChild = rootNode;
        rootNode.parent = element;
        rootNode = element;
        return true;
    }

    /**
     * 是否为左支
     *
     * @param existElement 是否
     * @return 是否
     */
    public boolean isLeftBranch(Node existElement) {
        if (existElement == null) {
            return false;
        }
        // Climbs until an ancestor holds the node just left in its left slot, so the result is
        // true when any link on the path up is a left link. Example: in A with right child B, B
        // with left child C, and C with right child D, both C and D give true while A and B give
        // false.
        Node child = null, parent = existElement;
        while (parent != null) {
            child = parent;
            parent = parent.parent;
            if (parent == null) {
                break;
            }
            if (parent.leftChild == child) {
                break;
            }
        }
        return parent != null;
    }

    /**
     * 是否为左支的根
     *
     * @param existElement 是否
     * @return 是否
     */
    public boolean isLeftBranchRoot(Node existElement) {
        if (existElement == null) {
            return false;
        }
        // Checks only the direct parent link, unlike isLeftBranch, which climbs the whole path.
        return existElement.parent != null && existElement.parent.leftChild == existElement;
    }

    /**
     * 获取当前元素
     *
     * @return 当前元素
     */
    public E peek() {
        // Head of the reverse in-order list, i.e. the node reached by following right links from
        // the root; null for an empty tree.
        return queue(rootNode).peek();
    }

    /**
     * 移除并获取当前元素
     *
     * @return 当前元素
     */
    public E poll() {
        // The last node in visiting order has no right child, but any left subtree is detached
        // along with it; a root-only tree becomes empty.
        E element = peek();
        if (element != null) {
            Node parentElement = element.getParent();
            if (parentElement == null) {
                rootNode = null;
            } else if (parentElement.leftChild == element) {
                parentElement.leftChild = null;
            } else {
                parentElement.rightChild = null;
            }
            modCount++;
        }
        return element;
    }

    /**
     * 移除节点（连同其子树）
     *
     * @param nodeFunc 将移除nodeFunc匹配的节点
     * @return 移除的节点
     */
    public synchronized E remove(@NonNull Function<E, Boolean> nodeFunc) {
        E node = get(nodeFunc);
        if (node == null) {
            return null;
        }
        // Clearing the parent's slot drops the node's whole subtree from the tree; the returned
        // node still holds its child links.
        Node parentElement = ((Node) node).parent;
        if (parentElement == null) {
            rootNode = null;
        } else if (parentElement.leftChild == node) {
            parentElement.leftChild = null;
        } else {
            parentElement.rightChild = null;
        }
        modCount++;
        return node;
    }

    /**
     * 移除所有元素
     */
    public synchronized void removeAll() {
        // Only the root's own links are cleared; its descendants simply become unreachable.
        // modCount rises even when the tree was already empty.
        if (rootNode != null) {
            rootNode.parent = null;
            rootNode.leftChild = null;
            rootNode.rightChild = null;
            rootNode = null;
        }
        modCount++;
    }

    /**
     * 移除左支树
     *
     * @param nodeFunc 将移除nodeFunc节点所在的左支树
     * @return 移除的左支树的根
     */
    public synchronized E removeLeftBranch(@NonNull Function<E, Boolean> nodeFunc) {
        E node = get(nodeFunc);
        if (node == null) {
            return null;
        }
        // Same climb as isLeftBranch to the nearest ancestor holding the path in its left slot;
        // that whole left subtree is cut off and its root returned, or null when no such ancestor
        // exists.
        Node parentElement = node, child = null;
        while (parentElement != null) {
            child = parentElement;
            parentElement = parentElement.parent;
            if (parentElement == null) {
                break;
            }
            if (parentElement.leftChild == child) {
                break;
            }
        }
        if (parentElement != null) {
            Node branchRoot = parentElement.leftChild;
            parentElement.leftChild = null;
            return (E) branchRoot;
        }
        return null;
    }

    /**
     * 用于替换那个节点
     *
     * @param newNode      新节点
     * @param nodeFunc 将被替换的节点
     * @return 被替换的节点（会连同子树一起被替换）
     */
    public synchronized E replace(Node newNode, @NonNull Function<E, Boolean> nodeFunc) {
        E node = get(nodeFunc);
        if (node == null) {
            return null;
        }
        // newNode takes over the matched node's slot, parent and both children, and those children
        // are re-pointed to newNode; any children newNode had before are dropped. A match at the
        // root makes newNode the root.
        Node parentElement = ((Node) node).parent;
        if (parentElement == null) {
            rootNode = newNode;
        } else if (parentElement.leftChild == node) {
            parentElement.leftChild = newNode;
        } else {
            parentElement.rightChild = newNode;
        }
        newNode.parent = parentElement;
        newNode.leftChild = ((Node) node).leftChild;
        newNode.rightChild = ((Node) node).rightChild;
        if (newNode.leftChild != null) {
            newNode.leftChild.parent = newNode;
        }
        if (newNode.rightChild != null) {
            newNode.rightChild.parent = newNode;
        }
        modCount++;
        return node;
    }

    /**
     * 返回左支
     *
     * @param nodeFunc 列出该元素的左支列表
     * @return 左支列表
     */
    public LinkedList<E> getLeftBranchList(@NonNull Function<E, Boolean> nodeFunc) {
        E node = get(nodeFunc);
        if (node == null) {
            return null;
        }
        // Climbs to the branch root, the node on the path that sits in its parent's left slot.
        Node parentElement = node, child = null;
        while (parentElement != null) {
            child = parentElement;
            parentElement = parentElement.parent;
            if (parentElement == null) {
                break;
            }
            if (parentElement.leftChild == child) {
                break;
            }
        }
        if (parentElement != null) {
            Node oldNode = child;
            // Lists the branch root and then every node down its right-child chain; push adds each
            // to the front, so the list runs deepest first. Example: S with left child A, A with
            // right child B, B with right child C gives [C, B, A].
            LinkedList<E> branchQueue = new LinkedList<>(Collections.singletonList((E) oldNode));
            while (oldNode.rightChild != null) {
                oldNode = oldNode.rightChild;
                branchQueue.push((E) oldNode);
            }
            return branchQueue;
        }
        // Found but not inside any left branch: an empty list, unlike the null returned when
        // nothing matches.
        return new LinkedList<>();
    }

    /**
     * 获取分支列表（从根节点分叉）
     *
     * @param nodeFunc 列出该元素的支列表
     * @return 支列表
     */
    public LinkedList<E> getBranchList(@NonNull Function<E, Boolean> nodeFunc) {
        E node = get(nodeFunc);
        if (node == null) {
            return null;
        }
        Node parentElement = node, child = null;
        // Same climb, but it stops at the tree root when no left link is met, so a node on the
        // root's right chain yields that chain. Example: R with right child S, S with left child
        // A, A with right child B: for B the climb stops at A and gives [B, A]; for S it reaches R
        // and gives [S, R].
        do {
            child = parentElement;
            parentElement = parentElement.parent;
        } while (parentElement != null && parentElement.leftChild != child);
        Node oldNode = child;
        LinkedList<E> branchQueue = new LinkedList<>(Collections.singletonList((E) oldNode));
        while (oldNode.rightChild != null) {
            oldNode = oldNode.rightChild;
            branchQueue.push((E) oldNode);
        }
        return branchQueue;
    }

    /**
     * 获取根节点
     *
     * @return 根节点
     */
    public E getWithRoot() {
        return rootNode != null ? (E) rootNode : null;
    }

    /**
     * 获取节点
     *
     * @param nodeFunc 节点判断
     * @return 元素
     */
    private Node get(Node elementNode, Function<E, Boolean> nodeFunc) {
        if (elementNode == null) {
            return null;
        }
        // A null predicate matches nothing; the list push relies on this to fall back to peek().
        if (nodeFunc == null) {
            return null;
        }
        if (nodeFunc.apply((E) elementNode)) {
            return elementNode;
        }
        Node element = get(elementNode.getLeftChild(), nodeFunc);
        if (element != null) {
            return element;
        }
        element = get(elementNode.getRightChild(), nodeFunc);
        if (element != null) {
            return element;
        }
        return null;
    }

    /**
     * 获取树的高度
     *
     * @param rootNode 节点
     * @return 树高
     */
    private int height(Node rootNode) {
        if (rootNode != null) {
            return Math.max(height(rootNode.getLeftChild()), height(rootNode.getRightChild()))
                    + 1;
        } else {
            return 0;
        }
    }

    /**
     * 将集合中的所有元素插入到此树的指定元素的右子树或左子树的右子树上
     *
     * @param list     插入的集合
     * @param right    是否插入右子树
     * @param nodeFunc 指定插入位置的元素，找不到时插入到当前元素
     * @return 是否插入成功
     */
    public synchronized boolean push(LinkedList<E> list, boolean right, Function<E, Boolean> nodeFunc) {
        // Falls back to the last node in visiting order; false only when both lookups fail, i.e.
        // the tree is empty.
        Node newParentNode = get(nodeFunc);
        if (newParentNode == null) {
            newParentNode = peek();
        }
        if (newParentNode == null) {
            return false;
        }
        Node node;
        // The first node goes into the requested slot of the target, and each later one becomes
        // the right child of the one before, so the list keeps its order when visited. Example:
        // chain R1, R2, R3, list [A, B], right=false, no match: A becomes R3's left child and B
        // becomes A's right child, giving R1, R2, A, B, R3. An occupied slot is overwritten, and
        // the loop stops at the first null element.
        while (list.peekFirst() != null) {
            node = list.pollFirst();
            offer(newParentNode, node, right);
            newParentNode = node;
            right = true;
        }
        return true;
    }

    /**
     * 中序遍历
     *
     * @param elementNode 二叉树
     * @param queue       用于记录顺序的链表
     */
    private void middleOrder(Node elementNode, LinkedList<E> queue) {
        // Pushes each node to the front instead of appending, so after left, node, right the list
        // ends up in reverse visiting order.
        if (elementNode != null) {
            //遍历左子树
            middleOrder(elementNode.getLeftChild(), queue);
            //如果没有左子树，或者左子树已经被遍历完毕
            //遍历指定节点并加入节点到队列
            queue.push((E) elementNode);
            middleOrder(elementNode.getRightChild(), queue);
        }
    }

    /**
     * 添加元素
     *
     * @param element 元素
     * @param right   是否右子树
     */
    private synchronized boolean offer(Node parentElement, Node element, boolean right) {
        // A null parent leaves the tree unchanged and returns false.
        if (parentElement == null) {
            return false;
        }
        if (right) {
            // Overwrites the slot, so any child already there is no longer linked from
            // parentElement.
            parentElement.rightChild = element;
        } else {
            parentElement.leftChild = element;
        }
        element.parent = parentElement;
        modCount++;
        return true;
    }

    /**
     * 获取树的节点总数
     *
     * @param rootNode 节点
     * @return 节点总数
     */
    private int size(Node rootNode) {
        if (rootNode != null) {
            // Left subtree count, plus this node, plus right subtree count.
            return size(rootNode.leftChild) + 1 + size(rootNode.rightChild);
        } else {
            return 0;
        }
    }
}
