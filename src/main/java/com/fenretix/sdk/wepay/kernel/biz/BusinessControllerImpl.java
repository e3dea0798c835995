/*
 * Runs a sequence of business steps held in a BusinessBinaryTree, visiting nodes in the tree's
 * iterator order and handing each non-skipped node to its service through
 * register(...).handleBusiness(). One iterator field holds the current position; both constructors
 * create it and immediately run the first step. Stepping and editing calls go through handlerPost,
 * so they act on the thread whose Looper was current at construction. Tree edits rebuild the
 * iterator, which resets the position to before the first node. Disposal and left-branch removal
 * ask WbxContext to finish the activity classes of the affected nodes.
 */
package com.fenretix.sdk.wepay.kernel.biz;

import android.os.Handler;
import android.os.Looper;

import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeBO;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.utils.extentions.ListX;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class BusinessControllerImpl implements BusinessController {
    /**
     * Bound to the Looper current on the constructing thread, so the constructors must run on a
     * thread that has one.
     */
    private final Handler handler;
    /**
     * Current position in visiting order; replaced after each structural edit and set to null by
     * dispose.
     */
    private BusinessBinaryTree.NextPrevIterator<BusinessNode> businessItr;
    private final BusinessBinaryTree<BusinessNode> binaryTree;

    public BusinessControllerImpl(BusinessBinaryTree<BusinessNode> binaryTree) {
        handler = new Handler(Looper.myLooper());
        this.binaryTree = binaryTree;
        businessItr = binaryTree.iterator();
        // Starts the first non-skipped step right away; on the handler's thread this runs
        // synchronously inside the constructor.
        nextBusiness();
    }

    public BusinessControllerImpl(Collection<BusinessNode> nodes) {
        handler = new Handler(Looper.myLooper());
        binaryTree = new BusinessBinaryTree<>(nodes);
        businessItr = binaryTree.iterator();
        nextBusiness();
    }

    private void handlerPost(Runnable runnable) {
        if (handler == null || runnable == null) {
            return;
        }
        // Already on the handler's thread: the runnable runs inline, so nested calls such as the
        // skip recursion in nextBusiness run immediately instead of being queued.
        if (handler.getLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    @Override
    public void dispose() {
        handlerPost(() -> {
            Iterator<BusinessNode> itr = binaryTree.iterator();
            ArrayList<Class<?>> activities = new ArrayList<>();
            BusinessNode businessNode;
            while (itr.hasNext()) {
                businessNode = itr.next();
                // Activity classes are gathered from every node before the tree is cleared,
                // because afterwards the nodes can no longer be reached.
                activities.addAll(Arrays.asList(businessNode.getEvokeCode().getClasses()));
            }
            WbxContext.getInstance().finishActivity(activities.toArray(new Class[0]));
            binaryTree.removeAll();
            // A null iterator makes hasNextBusiness and hasPrevBusiness report false.
            businessItr = null;
        });
    }

    @Override
    public BusinessBinaryTree.NextPrevIterator<BusinessNode> getBusinessIterator() {
        // A fresh iterator, independent of the controller's own position.
        return binaryTree.iterator();
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public EvokeBO getOriginEvoke() {
        // Requires a non-empty tree, since getWithRoot returns null otherwise.
        return binaryTree.getWithRoot().getEvoke();
    }

    @Override
    public EvokeCode getOriginEvokeCode() {
        return binaryTree.getWithRoot().getEvokeCode();
    }

    @Override
    public boolean hasNextBusiness() {
        // Read into a local so the null check and the call use the same iterator even if the field
        // is replaced in between.
        BusinessBinaryTree.NextPrevIterator<BusinessNode> itr = businessItr;
        return itr == null ? false : itr.hasNext();
    }

    @Override
    public boolean hasPrevBusiness() {
        BusinessBinaryTree.NextPrevIterator<BusinessNode> itr = businessItr;
        return itr == null ? false : itr.hasPrev();
    }

    @Override
    public void nextBusiness() {
        handlerPost(() -> {
            if (hasNextBusiness()) {
                BusinessNode businessNode = businessItr.next();
                // Skip nodes are passed by recursing; handlerPost runs the recursion inline, so
                // several skip nodes in a row are passed in one call.
                if (businessNode.isSkipNode()) {
                    nextBusiness();
                    return;
                }
                businessNode.getBizService()
                        .register(this, businessNode)
                        .handleBusiness();
            }
        });

    }

    @Override
    public void prevBusiness(boolean handleBusiness) {
        handlerPost(() -> {
            if (hasPrevBusiness()) {
                BusinessNode businessNode = businessItr.prev();
                if (businessNode.isSkipNode()) {
                    prevBusiness(handleBusiness);
                    return;
                }
                // With handleBusiness false only the position moves back, and no service is
                // invoked.
                if (handleBusiness) {
                    businessNode.getBizService()
                            .register(this, businessNode)
                            .handleBusiness();
                }
            }
        });

    }

    @Override
    public void push(Collection<EvokeCode> evokeCodes, EvokeBO evoke, EvokeCode pushCodeAfter) {
        handlerPost(() -> {
            List<BusinessNode> linked = ListX.map(evokeCodes, evokeCode -> new BusinessNode(evokeCode, evoke));
            if (pushCodeAfter != null) {
                // EvokeCode is matched by identity. The new nodes go into the left slot of that
                // node, or of the last node in visiting order when pushCodeAfter is null or not
                // found, so they are visited just before it. Since linked is a List, the copying
                // Collection overload runs.
                binaryTree.push(linked, false, businessNode -> businessNode.getEvokeCode() == pushCodeAfter);
            } else {
                binaryTree.push(linked, false, null);
            }
            // The new iterator starts before the first node again, so the next nextBusiness runs
            // the tree's first non-skipped node.
            businessItr = binaryTree.iterator();
        });
    }

    @Override
    public void removeBusiness(EvokeCode removeCode) {
        handlerPost(() -> {
            // Removes the first pre-order node whose EvokeCode is this same instance, together
            // with its subtree.
            binaryTree.remove(businessNode -> businessNode.getEvokeCode() == removeCode);
            businessItr = binaryTree.iterator();
        });
    }

    @Override
    public void removeLeftBranchBusiness(EvokeCode removeCode) {
        handlerPost(() -> {
            // Read before removal, since removeLeftBranch detaches the branch; the list holds only
            // the branch root and its right-child chain, and null means no node matched.
            LinkedList<BusinessNode> branchList = binaryTree.getLeftBranchList(businessNode -> businessNode.getEvokeCode() == removeCode);
            if (branchList == null) {
                return;
            }
            binaryTree.removeLeftBranch(businessNode -> businessNode.getEvokeCode() == removeCode);
            businessItr = binaryTree.iterator();
            ArrayList<Class<?>> activities = new ArrayList<>();
            for (BusinessNode businessNode : branchList) {
                activities.addAll(Arrays.asList(businessNode.getEvokeCode().getClasses()));
            }
            // An empty branch list, for a node outside any left branch, leaves nothing to finish.
            WbxContext.getInstance().finishActivity(activities.toArray(new Class[0]));
        });
    }

    @Override
    public void setSkipNode(EvokeCode evokeCode) {
        handlerPost(() -> {
            BusinessNode businessNode = binaryTree.get(node -> node.getEvokeCode() == evokeCode);
            if (businessNode != null) {
                // nextBusiness and prevBusiness step over flagged nodes without invoking their
                // service.
                businessNode.setSkipNode(true);
            }
        });
    }

    @Override
    public void updateBranchEvoke(EvokeCode evokeCode, EvokeBO evokeBO) {
        handlerPost(() -> {
            LinkedList<BusinessNode> branchList = binaryTree.getBranchList(businessNode -> businessNode.getEvokeCode() == evokeCode);
            // Every node on the branch returned by getBranchList, the branch root and its
            // right-child chain, gets the same evoke.
            for (BusinessNode businessNode : branchList) {
                businessNode.setEvoke(evokeBO);
            }
        });
    }

    @Override
    public void updateCheckoutCounterEvoke(EvokeBO evokeBO) {
        handlerPost(() -> {
            // Only the first pre-order node whose code is a cash-counter business is updated.
            BusinessNode businessNode = binaryTree.get(node -> node.getEvokeCode().isCashCounterBiz());
            if (businessNode != null) {
                businessNode.setEvoke(evokeBO);
            }
        });
    }
}
