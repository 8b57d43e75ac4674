/*
 * Records node-tree edits as a flat stream of int opcodes and their int operands in opcodes, and
 * the nodes and blocks they refer to in objects; replay() then decodes both streams in the same
 * order against a ComposeNodeApplier. Each recording method appends one opcode, and replay reads
 * exactly the same operands and objects for that opcode, so the two buffers must stay in lockstep.
 * After a full replay both buffers are emptied for reuse, and the target applier is cleared
 * whether replay succeeds or throws.
 */
package unnamed;

import androidx.compose.ui.node.LayoutNode;

/**
 * 把节点操作命令录入缓冲区，之后回放到另一个 applier。
 */
public final class CommandRecorder<N> implements NodeApplier<N> {
    /**
     * Opcode stream: 0 end, 1 down, 2 remove, 3 move, 5 insertBottomUp, 6 insertTopDown, 7 apply,
     * 8 up, each followed by its int operands; 4 is decoded on replay but nothing here records it.
     */
    public final OpcodeBuffer opcodes = new OpcodeBuffer();
    /**
     * Object operands in recording order: one for each down or insert, and two (block, then value)
     * for each apply.
     */
    public final ObjectBuffer<Object> objects = new ObjectBuffer<>(null);
    public final N root;

    public CommandRecorder(N root) {
        this.root = root;
    }

    @Override
    public void down(N node) {
        opcodes.add(1);
        objects.add(node);
    }

    @Override
    public void up() {
        opcodes.add(8);
    }

    @Override
    public void remove(int index, int count) {
        opcodes.add(2);
        opcodes.add(index);
        opcodes.add(count);
    }

    @Override
    public void move(int from, int to, int count) {
        // For example, move(0, 4, 1) appends 3, 0, 4, 1.
        opcodes.add(3);
        opcodes.add(from);
        opcodes.add(to);
        opcodes.add(count);
    }

    /**
     * Records nothing, so replay never clears the target from the stream; it clears it once in its
     * finally block instead.
     */
    @Override
    public void clear() {
    }

    @Override
    public void insertBottomUp(int index, N instance) {
        opcodes.add(5);
        opcodes.add(index);
        objects.add(instance);
    }

    @Override
    public void insertTopDown(int index, N instance) {
        opcodes.add(6);
        opcodes.add(index);
        objects.add(instance);
    }

    @Override
    public void apply(Object value, BinaryFunction block) {
        opcodes.add(7);
        // Block is stored before value, which is the order case 7 of replay reads them back in.
        objects.add(block);
        objects.add(value);
    }

    @Override
    public final void end() {
        opcodes.add(0);
    }

    /**
     * Runs the recorded stream against applier; releaseState lists the nodes that still need
     * onStop when the applier moves up from them.
     */
    public final void replay(ComposeNodeApplier applier, NodeReleaseState releaseState) {
        OpcodeBuffer opcodes = this.opcodes;
        int size = opcodes.size;
        ObjectBuffer<Object> objects = this.objects;
        // Collects every node left by an up and hands it to ApplierReplayException for
        // diagnostics.
        ObjectBuffer<Object> stack = new ObjectBuffer<>(null);
        int ipc = 0;
        int objIndex = 0;
        try {
            while (ipc < size) {
                try {
                    // ipc advances past the opcode and past each operand as it is read; remove(2,
                    // 3), stored as 2, 2, 3, leaves ipc three ints further on.
                    switch (opcodes.get(ipc++)) {
                        case 0:
                            applier.end();
                            break;
                        case 1:
                            applier.down(objects.get(objIndex));
                            objIndex++;
                            break;
                        case 2: {
                            int index = opcodes.get(ipc++);
                            applier.remove(index, opcodes.get(ipc++));
                            break;
                        }
                        case 3: {
                            int from = opcodes.get(ipc++);
                            int to = opcodes.get(ipc++);
                            applier.move(from, to, opcodes.get(ipc++));
                            break;
                        }
                        case 4:
                            applier.reset();
                            break;
                        case 5:
                            applier.insertBottomUp(opcodes.get(ipc++), objects.get(objIndex));
                            objIndex++;
                            break;
                        case 6: {
                            // Top-down inserts are only consumed, not applied
                            opcodes.get(ipc++);
                            LayoutNode node = (LayoutNode) objects.get(objIndex);
                            objIndex++;
                            break;
                        }
                        case 7: {
                            Object block = objects.get(objIndex);
                            // Fails before the cast if the stored block does not take two
                            // arguments; the block then receives the applier's current node and
                            // the stored value.
                            TypeChecks.checkFunctionArity(2, block);
                            BinaryFunction function = (BinaryFunction) block;
                            Object value = objects.get(objIndex + 1);
                            objIndex += 2;
                            function.invoke(applier.getCurrent(), value);
                            break;
                        }
                        case 8: {
                            Object current = applier.current;
                            // A Callback2 node gets onStop only while releaseState still lists it,
                            // and it is removed first, so a second up from the same node does not
                            // stop it again.
                            if (current instanceof Callback2) {
                                Callback2 callback = (Callback2) current;
                                if (releaseState.pendingNodes.remove(callback)) {
                                    callback.onStop();
                                }
                            }
                            stack.add(current);
                            applier.up();
                            break;
                        }
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // ipc - 1 is the last int read, which is either the opcode itself or its final
                    // operand.
                    throw new ApplierReplayException(objects, stack, opcodes, ipc - 1, e);
                }
            }
            try {
                // Any object left unread means the opcodes and objects fell out of step during
                // recording.
                if (objIndex != objects.size) {
                    ApplierChecks.fail("Applier operation size mismatch");
                }
                objects.clear();
                // Resetting size empties the opcode buffer so the recorder can record again.
                opcodes.size = 0;
            } catch (Exception e) {
                throw new ApplierReplayException(objects, stack, opcodes, ipc - 1, e);
            }
        } finally {
            applier.clear();
        }
    }
}
