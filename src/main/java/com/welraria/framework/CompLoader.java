/*
 * Orders component init tasks so that each runs after the components it depends on, and reports
 * what can't be ordered. The constructor pulls the component list from the source once. build()
 * then keeps only components that have an init task and links them into a graph: each node has a
 * chain of edges to its dependencies and a chain of edges from its dependents. It walks that graph
 * to fill compQueue and taskQueue in run order, unInitQueue with the rest, and cricularDependency
 * with each distinct cycle. These four lists are cleared and refilled on every build(), and the
 * getters return the fields themselves.
 */
package com.welraria.framework;

import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.Keep;

import app.registry.ReflectUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@Keep
public class CompLoader {
    /**
     * 组件初始化顺序
     */
    private final List<ICompInitTask> taskQueue = new LinkedList<>();
    /**
     * Holds the component for each entry of taskQueue, at the same position.
     */
    private final List<IComponent> compQueue = new LinkedList<>();
    /**
     * Holds the components build() could not place in the order, in input index order.
     */
    private final List<IComponent> unInitQueue = new LinkedList<>();
    /**
     * 循环依赖
     */
    private final List<List<IComponent>> cricularDependency = new LinkedList<>();

    /**
     * 组件来源
     */
    private final CompLoaderSource source;
    /**
     * 所有的Component
     */
    private List<IComponent> sourceComponents;

    /**
     * The source is queried once, here, with a null filter; later build() calls reuse this list,
     * so components the source gains afterwards are not seen.
     */
    public CompLoader(CompLoaderSource source) {
        this.source = source;
        try {
            // If the source throws, the loader starts with no components and the cause is
            // logged.
            this.sourceComponents = source.getComponentClass(null);
        } catch (Exception e) {
            this.sourceComponents = new ArrayList<>();
            Log.d("LZComponentLoader: ", e.getMessage(), e);
        }
    }

    /**
     * 按类名加载组件
     */
    @Keep
    public static IComponent load(String componentName) {
        // Creates the component by class name through ReflectUtil.newDefaultInstance. A null
        // result is logged as not found and returned as null, and any exception, including a
        // failed cast to IComponent, is logged and also yields null.
        try {
            IComponent component = (IComponent) ReflectUtil.newDefaultInstance(componentName);
            if (component == null) {
                Log.d("LxComponentLoader: ", componentName + " not found!");
            }
            return component;
        } catch (Exception e) {
            Log.d("LZComponentLoader: ", componentName + " not load!");
            return null;
        }
    }

    /**
     * Linear scan over all source components, including those without an init task; it returns
     * true on the first id match.
     */
    public boolean contains(int componentId) {
        for (IComponent component : sourceComponents) {
            if (component.id() == componentId) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns a new list of the source components whose initTask() isn't null, in source order;
     * build() numbers its nodes by positions in this list.
     */
    public List<IComponent> getSourceOnFilterInitTask(List<Class<?>> filterComps) {
        List<IComponent> sourceComponents = this.sourceComponents;
        List<IComponent> components = new ArrayList<>();
        for (IComponent component : sourceComponents) {
            // 只保留有初始化任务的组件
            ICompInitTask compInitTask = component.initTask();
            if (compInitTask != null) {
                components.add(component);
            }
        }
        return components;
    }

    /**
     * Every index below (edges, marks, path lists and order lists) is a position in the filtered
     * component list, so all of these structures share one numbering.
     */
    private void buildDependsTaskQueue() throws Exception {
        List<IComponent> inputComponents = getSourceOnFilterInitTask(new LinkedList<Class<?>>());

        // Dependencies are matched against the canonical class name of each component, not of its
        // init task; an initDependsOn() entry that matches no component here is skipped.
        String[] inputTaskName = new String[inputComponents.size()];
        List<DependNode> nodes = new ArrayList<>(inputComponents.size());

        for (int i = 0; i < inputComponents.size(); ++i) {
            IComponent component = inputComponents.get(i);
            inputTaskName[i] = component.getClass().getCanonicalName();
            nodes.add(new DependNode(component, i));
        }

        // 用来构造依赖关系链表
        SparseArray<List<DependEdge>> edges = new SparseArray<>(inputComponents.size());
        // First pass: for each resolved dependency, it creates one edge and appends it to the
        // dependency's incoming list. The list starts at dependentEdge and is linked by
        // nextSibling, and edges.get(idx) holds the same edges in the same order.
        for (int i = 0; i < nodes.size(); ++i) {
            DependNode node = nodes.get(i);
            // extract initDependsOn depends
            Class<?>[] dependsInitTasks = node.initTask.initDependsOn();
            if (!ReflectUtil.isEmptyArray(dependsInitTasks)) {
                for (Class<?> dependsClass : dependsInitTasks) {
                    int idx = ReflectUtil.indexOf(inputTaskName, dependsClass.getCanonicalName());
                    if (idx < 0) {
                        continue;
                    }
                    // The constructor takes the target first, so this edge points from dependent
                    // node i to the node it depends on.
                    DependEdge edge = new DependEdge(idx, i);
                    List<DependEdge> dependsEdges = null;
                    // 依赖依赖边表为空的情况下
                    if (nodes.get(idx).dependentEdge == null) {
                        nodes.get(idx).dependentEdge = edge;
                        dependsEdges = new LinkedList<>();
                        // 依赖的第一条边加入到依赖边表中
                        edges.put(idx, dependsEdges);
                    } else {
                        // 依赖边表不为空加到依赖边集合的尾巴上
                        dependsEdges = edges.get(idx);
                        DependEdge tail = dependsEdges.get(dependsEdges.size() - 1);
                        tail.nextSibling = edge;
                    }
                    // 存入依赖边表
                    dependsEdges.add(edge);
                }
            }
        }

        // 构造单条依赖边，
        for (int i = 0; i < nodes.size(); ++i) {
            // Second pass: it threads node i's outgoing edges, in initDependsOn() order, into a
            // chain that starts at dependEdge and is linked by nextEdge. It reuses the edge
            // objects from the first pass, so each edge sits in both chains.
            DependNode node = nodes.get(i);
            // extract initDependsOn depends
            Class<?>[] dependsInitTasks = node.initTask.initDependsOn();
            if (!ReflectUtil.isEmptyArray(dependsInitTasks)) {
                DependEdge lastSibling = null;
                for (int j = 0; j < dependsInitTasks.length; ++j) {
                    int idx = ReflectUtil.indexOf(inputTaskName, dependsInitTasks[j].getCanonicalName());
                    if (idx < 0) {
                        continue;
                    }
                    List<DependEdge> dependsEdges = edges.get(idx);
                    for (DependEdge dependEdge : dependsEdges) {
                        // Picks the edge in the dependency's incoming list that came from node i,
                        // taking the first match.
                        if (dependEdge.sourceIndex != i) {
                            continue;
                        }
                        if (node.dependEdge == null) {
                            node.dependEdge = dependEdge;
                        } else {
                            // lastSibling is set in the same step that sets dependEdge, so it is
                            // non-null whenever this branch runs.
                            lastSibling.nextEdge = dependEdge;
                        }
                        lastSibling = dependEdge;
                        break;
                    }
                }
            }
        }

        // 拓扑排序
        int nodeSize = nodes.size();

        // 记录已经寻找过的节点
        boolean[] marked = new boolean[nodeSize];

        // 记录一次寻找中找到的init ok的节点
        List<Integer> clearTempBuffer = new LinkedList<>();

        // Nodes on the current descent. If the walk reaches a node already on this path, the
        // pass stops as a cycle.
        List<Integer> clearBuffer = new LinkedList<>();

        boolean circularDependencyError;
        DependNode currentNode;

        // store id of successful task
        List<Integer> orderList = new LinkedList<>();

        // store id of circular depend error,
        List<List<Integer>> circularDepends = new LinkedList<>();

        // Each pass descends to one node whose dependencies are all marked and marks it, then
        // climbs through first dependents. A pass that leaves its own node unmarked is run again
        // from that node.
        for (int i = 0; i < nodeSize; ++i) {
            // Example: inputs C, B, A, where C depends on B and B depends on A. Pass i=0 descends
            // from C to B to A and marks A (index 2), which has no dependencies. The climb then
            // marks B through A's first dependent and C through B's, giving order 2, 1, 0.
            currentNode = nodes.get(i);
            if (marked[i]) {
                continue;
            }

            // This flag stays true unless a node gets marked, so a pass that stops on the cycle
            // check skips the climb and marks nothing.
            circularDependencyError = true;
            clearBuffer.clear();

            // key depends task
            while (true) {
                // clearTempBuffer stays empty during the descent. The first node marked fills it,
                // and the next turn of the loop ends the pass as a success.
                if (clearTempBuffer.isEmpty()) {
                    // 如果找到入度为0的节点
                    if (currentNode.dependEdge == null) {
                        // 把处理结果记录
                        int initIndex = currentNode.index;
                        marked[initIndex] = true;
                        // 记录
                        clearTempBuffer.add(initIndex);
                        continue;
                    }

                    // 入度不为0，称为没有走到头 继续遍历
                    if (clearBuffer.contains(currentNode.index)) {
                        // 说明出现了循环依赖
                        circularDependencyError = true;
                        break;
                    }
                    // The path only detects repeats: the walk never backtracks and only moves
                    // further down the dependency edges.
                    clearBuffer.add(currentNode.index);

                    DependEdge edge = currentNode.dependEdge;
                    // target节点已经被遍历过,说明有可能会有兄弟节点
                    if (marked[edge.targetIndex]) {
                        // When the first dependency is already marked, the rest of the chain is
                        // scanned for the first unmarked target to descend into; if none is found,
                        // the current node is marked.
                        boolean visitFinish = true;

                        DependEdge sibling = edge.nextEdge;
                        while (sibling != null) {
                            if (marked[sibling.targetIndex]) {
                                sibling = sibling.nextEdge;
                                continue;
                            }
                            // 还没有走遍所有边，所以当前节点不应该被记录到ordered里
                            visitFinish = false;
                            currentNode = nodes.get(sibling.targetIndex);
                            break;
                        }

                        if (visitFinish) {
                            // 记录处理结果
                            int initIndex = currentNode.index;
                            marked[initIndex] = true;
                            // 记录
                            clearTempBuffer.add(initIndex);
                        }
                    } else {
                        // 没有被遍历
                        currentNode = nodes.get(edge.targetIndex);
                    }
                } else {
                    // 发现一个完整路径
                    circularDependencyError = false;
                    break;
                }
            }

            // Climb: starting from the node just marked, it follows only the first dependent at
            // each step and marks that dependent when its other dependencies are all marked. Other
            // dependents are left to later passes of the outer loop.
            if (!circularDependencyError) {
                // 该节点可能是无向图中的一个联通分量,从该点出发的所有点都已经init ok,将这些点加到
                DependEdge emptyEdge = currentNode.dependentEdge;
                while (emptyEdge != null) {
                    DependNode node = nodes.get(emptyEdge.sourceIndex);
                    DependEdge e = node.dependEdge;
                    // The edge being climbed points at the node just marked, so it is skipped when
                    // it heads the chain; anywhere else in the chain its marked target passes the
                    // check anyway.
                    if (e == emptyEdge) {
                        e = emptyEdge.nextEdge;
                    }
                    boolean visitFinish = true;
                    while (e != null) {
                        if (marked[e.targetIndex]) {
                            e = e.nextEdge;
                            continue;
                        }
                        // 还没有走遍所有边，所以当前节点不应该被记录到ordered里
                        visitFinish = false;
                        break;
                    }
                    if (visitFinish) {
                        // 记录处理结果
                        int initIndex = emptyEdge.sourceIndex;
                        marked[initIndex] = true;
                        // 记录
                        clearTempBuffer.add(initIndex);

                        emptyEdge = node.dependentEdge;
                    } else {
                        break;
                    }
                }
                orderList.addAll(clearTempBuffer);
                clearTempBuffer.clear();
                // If node i itself was not reached, --i retries the same i. Every successful pass
                // marks at least one node, so these retries end.
                if (!marked[i]) {
                    --i;
                }
            }
        }

        // Second phase: each unmarked node goes into noInited. From it, the walk follows the first
        // unmarked dependency at each step until a node repeats, which closes a cycle.
        List<Integer> noInited = new LinkedList<>();
        List<Integer> circularDependPath = new LinkedList<>();
        for (int i = 0; i < nodeSize; i++) {
            currentNode = nodes.get(i);

            circularDependPath.clear();
            clearTempBuffer.clear();

            if (marked[i]) {
                continue;
            } else {
                noInited.add(i);
            }

            while (true) {
                // An unmarked node with no dependencies ends the walk without recording a cycle.
                if (currentNode.dependEdge == null) {
                    break;
                }
                // 有出现环
                int idx = circularDependPath.indexOf(currentNode.index);
                // The cycle is the part of the path from the repeated node's first visit to the
                // end.
                if (idx >= 0) {
                    // 截取环
                    List<Integer> sub = new ArrayList<>(
                            circularDependPath.subList(idx, circularDependPath.size())
                    );
                    // Drops a cycle already stored in another rotation: the sizes must match, and
                    // starting where the new cycle's first element sits in the stored one, every
                    // element must match, with wraparound. Example: stored [2, 5, 7] and new [5,
                    // 7, 2] start at index 1 and compare 5 and 7, then 2 through 3 % 3 = 0, so the
                    // new one is not added.
                    circularDependOuter:
                    {
                        if (circularDepends.isEmpty()) {
                            break circularDependOuter;
                        }
                        boolean hasFound = false;
                        outer:
                        for (List<Integer> c : circularDepends) {
                            if (sub.size() == c.size()) {
                                idx = c.indexOf(sub.get(0));
                                if (idx >= 0) {
                                    for (int j = idx; j < sub.size() + idx; j++) {
                                        if (c.get(j % sub.size()).compareTo(sub.get(j - idx)) != 0) {
                                            break;
                                        }
                                        if (j == sub.size() + idx - 1) {
                                            hasFound = true;
                                            break outer;
                                        }
                                    }
                                }
                            }
                        }
                        if (hasFound) {
                            // This unlabeled break leaves the while loop, so a duplicate cycle is
                            // never added.
                            break;
                        }
                    }
                    circularDepends.add(sub);
                    break;
                } else {
                    circularDependPath.add(currentNode.index);
                    DependEdge edge = currentNode.dependEdge;
                    if (edge != null) {
                        // 找到那个没有被处理的组件
                        while (edge != null) {
                            if (marked[edge.targetIndex]) {
                                edge = edge.nextEdge;
                            } else {
                                break;
                            }
                        }
                        if (edge == null) {
                            // Reached only when an unmarked node on the walk has every one of its
                            // dependencies marked.
                            throw new CircularDependsException("不应该未访问的节点的父节点都被visit的情况");
                        } else {
                            currentNode = nodes.get(edge.targetIndex);
                        }
                    }
                }
            }

        }

        // The results are rebuilt from the index lists; compQueue and taskQueue are filled
        // together so their positions match.
        compQueue.clear();
        taskQueue.clear();
        for (Integer nodeId : orderList) {
            currentNode = nodes.get(nodeId);
            compQueue.add(currentNode.component);
            taskQueue.add(currentNode.initTask);
        }

        unInitQueue.clear();
        for (Integer nodeId : noInited) {
            currentNode = nodes.get(nodeId);
            unInitQueue.add(currentNode.component);
        }

        cricularDependency.clear();
        for (List<Integer> circularArray : circularDepends) {
            List<IComponent> circularPath = new ArrayList<>(circularArray.size());
            for (Integer componentId : circularArray) {
                currentNode = nodes.get(componentId);
                circularPath.add(currentNode.component);
            }
            cricularDependency.add(circularPath);
        }
    }

    /**
     * Until this runs, the queue getters return empty lists.
     */
    public void build() throws Exception {
        buildDependsTaskQueue();
    }

    public List<IComponent> getCompQueue() {
        return compQueue;
    }

    public List<List<IComponent>> getCricularDependency() {
        return cricularDependency;
    }

    public CompLoaderSource getSource() {
        return source;
    }

    public List<ICompInitTask> getTaskQueue() {
        return taskQueue;
    }

    public List<IComponent> getUnInitQueue() {
        return unInitQueue;
    }


    /**
     * 边
     */
    public class DependEdge {
        /**
         * 起始
         */
        public int sourceIndex;
        /**
         * 目标
         */
        public int targetIndex;
        /**
         * 下一条同源边, 类似于无向图中的边向量表
         */
        public DependEdge nextEdge;
        /**
         * 同一目标的下一条边
         */
        public DependEdge nextSibling;

        /**
         * Takes the target first, then the source, which is the opposite of the field order.
         */
        public DependEdge(int target, int source) {
            this.targetIndex = target;
            this.sourceIndex = source;
        }
    }

    /**
     * 节点
     */
    public class DependNode {
        /**
         * 节点上的边
         */
        public DependEdge dependEdge, dependentEdge;

        /**
         * id
         */
        public int index;

        public IComponent component;

        public ICompInitTask initTask;

        /**
         * Stores initTask() once, so the graph reads initDependsOn() from this one instance.
         */
        public DependNode(IComponent component1, int index1) {
            this.component = component1;
            this.initTask = component1.initTask();
            this.index = index1;
        }
    }
}
