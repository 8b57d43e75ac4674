/*
 * Maps one Android key event either to a typed code point or to a text-editing command, applies
 * the result to the dispatcher's field value and returns whether the event was consumed. Printable
 * key-down events go through dead-key composition and are submitted as a text event. Any other
 * event whose type code is 2 is matched against successive modifier-and-key tables, and the first
 * non-null match wins. A matched command runs against a PreparedSelection built from the
 * dispatcher's current value, and any change is reported through onValueChange. The dispatcher's
 * flagOne gates all text-changing input: when it is false, such events return false.
 */
package unnamed;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;

// Turns a key event into typed text or an editing command and applies it to the text field.
public final class KeyEventHandler2 extends FunctionBase implements Function1 {

    /**
     * Passes the function metadata to the base class; the receiver given here must be the
     * SequenceDispatcher that invoke casts it to.
     */
    public KeyEventHandler2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object holder) {
        // The argument must be a KeyEventHolder; the dispatcher supplies the editing state, the
        // shared holder and the composition flag.
        KeyEvent eventOld = ((KeyEventHolder) holder).event;
        SequenceDispatcher dispatcher = (SequenceDispatcher) this.receiver;
        // This holder is cleared after typed text and is handed to PreparedSelection for commands,
        // so both paths share its value.
        FloatHolder processedSeqDI = dispatcher.networkPolicy;
        boolean ENABLE_COMPOSITION = dispatcher.flagOne;
        int action = eventOld.getAction();
        // Starts as consumed; each path that ignores the event sets it to false.
        boolean handled = true;
        TextEvent textEvent;
        // Only key-down events (action 0) can produce text; a unicode character of zero or any ISO
        // control code falls through to the command tables.
        if (action == 0 && !Character.isISOControl(eventOld.getUnicodeChar())) {
            DeadKeyState deadKeyState = dispatcher.interceptorChain;
            int unicodeChar = eventOld.getUnicodeChar();
            Integer codePoint;
            // When the top bit is set, no code point results for this event, so nothing is typed
            // until the next key.
            if ((0x80000000 & unicodeChar) != 0) {
                // A dead key: remember its accent for the next character
                deadKeyState.lastDeadChar = unicodeChar & 0x7fffffff;
                codePoint = null;
            } else {
                Integer pendingDeadChar = deadKeyState.lastDeadChar;
                // A pending accent is used up by the very next printable key, whether or not it
                // combines with it.
                if (pendingDeadChar != null) {
                    deadKeyState.lastDeadChar = null;
                    int deadChar = KeyCharacterMap.getDeadChar(pendingDeadChar, unicodeChar);
                    Integer combined = deadChar;
                    // getDeadChar returns 0 when the accent and the key do not combine; the plain
                    // key is then typed and the accent is dropped.
                    if (deadChar == 0) {
                        combined = null;
                    }
                    codePoint = combined != null ? combined.intValue() : unicodeChar;
                } else {
                    codePoint = unicodeChar;
                }
            }
            if (codePoint != null) {
                int intValue = codePoint;
                // appendCodePoint writes a surrogate pair for code points above U+FFFF, so the
                // text can be two chars long.
                String text = new StringBuilder().appendCodePoint(intValue).toString();
                textEvent = new TextEvent(text, 1);
            } else {
                textEvent = null;
            }
        } else {
            textEvent = null;
        }
        if (textEvent != null) {
            // Typed text is applied only when composition is enabled; otherwise the event is
            // reported unhandled.
            if (ENABLE_COMPOSITION) {
                dispatcher.submit(EventWrapper.wrap(textEvent));
                processedSeqDI.value = null;
            } else {
                handled = false;
            }
        } else if (KeyEventUtilsKt.keyEventType(eventOld) == 2) {
            // First tier: masks 9 and 1 map the arrows, and under mask 1 also backspace, to line
            // and document moves; these take precedence over the later tables for the same keys.
            int modifiers = KeyModifiers.mask(eventOld);
            EditCommand command;
            if (modifiers == 9) {
                long key = KeyCodes.toKey(eventOld.getKeyCode());
                if (Keys.matches(key, Keys.DPAD_LEFT)) {
                    command = EditCommand.SELECT_LINE_LEFT;
                } else if (Keys.matches(key, Keys.DPAD_RIGHT)) {
                    command = EditCommand.SELECT_LINE_RIGHT;
                } else if (Keys.matches(key, Keys.DPAD_UP)) {
                    command = EditCommand.SELECT_HOME;
                } else if (Keys.matches(key, Keys.DPAD_DOWN)) {
                    command = EditCommand.SELECT_END;
                } else {
                    command = null;
                }
            } else if (modifiers == 1) {
                long key = KeyCodes.toKey(eventOld.getKeyCode());
                if (Keys.matches(key, Keys.DPAD_LEFT)) {
                    command = EditCommand.LINE_LEFT;
                } else if (Keys.matches(key, Keys.DPAD_RIGHT)) {
                    command = EditCommand.LINE_RIGHT;
                } else if (Keys.matches(key, Keys.DPAD_UP)) {
                    command = EditCommand.HOME;
                } else if (Keys.matches(key, Keys.DPAD_DOWN)) {
                    command = EditCommand.END;
                } else if (Keys.matches(key, Keys.BACKSPACE)) {
                    command = EditCommand.DELETE_FROM_LINE_START;
                } else {
                    command = null;
                }
            } else {
                command = null;
            }
            // Second tier, reached only when the first tier found nothing: backspace and enter
            // under a fixed set of masks.
            if (command == null) {
                int editModifiers = KeyModifiers.mask(eventOld);
                long pressedKey = KeyCodes.toKey(eventOld.getKeyCode());
                boolean isBackspace = Keys.matches(pressedKey, Keys.BACKSPACE);
                EditCommand newLine = EditCommand.NEW_LINE;
                EditCommand deletePrevChar = EditCommand.DELETE_PREV_CHAR;
                if (isBackspace) {
                    // Backspace deletes one character under masks 0, 8 and 12 and one word under
                    // masks 2 and 10; any other mask leaves command null for the next tier.
                    if (editModifiers == 0 || editModifiers == 8 || editModifiers == 12) {
                        command = deletePrevChar;
                    } else if (editModifiers == 2 || editModifiers == 10) {
                        command = EditCommand.DELETE_PREV_WORD;
                    } else {
                        command = null;
                    }
                } else if ((Keys.matches(pressedKey, Keys.ENTER) || Keys.matches(pressedKey, Keys.NUMPAD_ENTER))
                        && (editModifiers == 0 || editModifiers == 8 || editModifiers == 2 || editModifiers == 10)) {
                    command = newLine;
                } else {
                    command = null;
                }
                // Third tier: word, paragraph and line navigation, chosen by masks 10, 2, 8 and 1.
                if (command == null) {
                    int navigationModifiers = KeyModifiers.mask(eventOld);
                    EditCommand selectLineStart = EditCommand.SELECT_LINE_START;
                    EditCommand selectLineEnd = EditCommand.SELECT_LINE_END;
                    // Under mask 10 the arrows extend the selection by words or paragraphs; the
                    // same keys under mask 2 move without selecting.
                    if (navigationModifiers == 10) {
                        long key = KeyCodes.toKey(eventOld.getKeyCode());
                        if (Keys.matches(key, Keys.DPAD_LEFT) || Keys.matches(key, Keys.NUMPAD_LEFT)) {
                            command = EditCommand.SELECT_LEFT_WORD;
                        } else if (Keys.matches(key, Keys.DPAD_RIGHT) || Keys.matches(key, Keys.NUMPAD_RIGHT)) {
                            command = EditCommand.SELECT_RIGHT_WORD;
                        } else if (Keys.matches(key, Keys.DPAD_UP) || Keys.matches(key, Keys.NUMPAD_UP)) {
                            command = EditCommand.SELECT_PREV_PARAGRAPH;
                        } else if (Keys.matches(key, Keys.DPAD_DOWN) || Keys.matches(key, Keys.NUMPAD_DOWN)) {
                            command = EditCommand.SELECT_NEXT_PARAGRAPH;
                        } else {
                            command = null;
                        }
                    } else if (navigationModifiers == 2) {
                        long key = KeyCodes.toKey(eventOld.getKeyCode());
                        if (Keys.matches(key, Keys.DPAD_LEFT) || Keys.matches(key, Keys.NUMPAD_LEFT)) {
                            command = EditCommand.LEFT_WORD;
                        } else if (Keys.matches(key, Keys.DPAD_RIGHT) || Keys.matches(key, Keys.NUMPAD_RIGHT)) {
                            command = EditCommand.RIGHT_WORD;
                        } else if (Keys.matches(key, Keys.DPAD_UP) || Keys.matches(key, Keys.NUMPAD_UP)) {
                            command = EditCommand.PREV_PARAGRAPH;
                        } else if (Keys.matches(key, Keys.DPAD_DOWN) || Keys.matches(key, Keys.NUMPAD_DOWN)) {
                            command = EditCommand.NEXT_PARAGRAPH;
                        } else if (Keys.matches(key, Keys.KEY_H)) {
                            command = deletePrevChar;
                        } else if (Keys.matches(key, Keys.FORWARD_DELETE)) {
                            command = EditCommand.DELETE_NEXT_WORD;
                        } else if (Keys.matches(key, Keys.BACKSLASH)) {
                            command = EditCommand.DESELECT;
                        } else {
                            command = null;
                        }
                    } else if (navigationModifiers == 8) {
                        long key = KeyCodes.toKey(eventOld.getKeyCode());
                        if (Keys.matches(key, Keys.HOME) || Keys.matches(key, Keys.NUMPAD_HOME)) {
                            command = selectLineStart;
                        } else if (Keys.matches(key, Keys.END) || Keys.matches(key, Keys.NUMPAD_END)) {
                            command = selectLineEnd;
                        } else {
                            command = null;
                        }
                    } else if (navigationModifiers == 1 && Keys.matches(KeyCodes.toKey(eventOld.getKeyCode()), Keys.FORWARD_DELETE)) {
                        command = EditCommand.DELETE_TO_LINE_END;
                    } else {
                        command = null;
                    }
                    // Last tier: clipboard, undo and plain navigation. command starts as REDO, so
                    // a branch below that assigns nothing leaves REDO in place.
                    if (command == null) {
                        CommandMapping fallback = PlatformKeyMapping.DEFAULT.fallback;
                        int shortcutModifiers = KeyModifiers.mask(eventOld);
                        // Stays REDO for ctrl+shift+Z and ctrl+Y
                        command = EditCommand.REDO;
                        // For mask 10 only Z is accepted and keeps REDO; every other key clears
                        // command in the else branch.
                        if (shortcutModifiers != 10) {
                            EditCommand copy = EditCommand.COPY;
                            EditCommand cut = EditCommand.CUT;
                            EditCommand paste = EditCommand.PASTE;
                            // Mask 2: C or either Insert key copies, V pastes, X cuts, A selects
                            // all, Y keeps REDO, Z undoes, and any other key yields null.
                            if (shortcutModifiers == 2) {
                                long key = KeyCodes.toKey(eventOld.getKeyCode());
                                if (Keys.matches(key, Keys.KEY_C) || Keys.matches(key, Keys.INSERT) || Keys.matches(key, Keys.NUMPAD_INSERT)) {
                                    command = copy;
                                } else if (!Keys.matches(key, Keys.KEY_V)) {
                                    if (Keys.matches(key, Keys.KEY_X)) {
                                        command = cut;
                                    } else if (Keys.matches(key, Keys.KEY_A)) {
                                        command = EditCommand.SELECT_ALL;
                                    } else if (!Keys.matches(key, Keys.KEY_Y)) {
                                        if (Keys.matches(key, Keys.KEY_Z)) {
                                            command = EditCommand.UNDO;
                                        } else {
                                            command = null;
                                        }
                                    }
                                } else {
                                    command = paste;
                                }
                            } else if (shortcutModifiers == 8) {
                                long key = KeyCodes.toKey(eventOld.getKeyCode());
                                if (Keys.matches(key, Keys.DPAD_LEFT) || Keys.matches(key, Keys.NUMPAD_LEFT)) {
                                    command = EditCommand.SELECT_LEFT_CHAR;
                                } else if (Keys.matches(key, Keys.DPAD_RIGHT) || Keys.matches(key, Keys.NUMPAD_RIGHT)) {
                                    command = EditCommand.SELECT_RIGHT_CHAR;
                                } else if (Keys.matches(key, Keys.DPAD_UP) || Keys.matches(key, Keys.NUMPAD_UP)) {
                                    command = EditCommand.SELECT_UP;
                                } else if (Keys.matches(key, Keys.DPAD_DOWN) || Keys.matches(key, Keys.NUMPAD_DOWN)) {
                                    command = EditCommand.SELECT_DOWN;
                                } else if (Keys.matches(key, Keys.PAGE_UP) || Keys.matches(key, Keys.NUMPAD_PAGE_UP)) {
                                    command = EditCommand.SELECT_PAGE_UP;
                                } else if (Keys.matches(key, Keys.PAGE_DOWN) || Keys.matches(key, Keys.NUMPAD_PAGE_DOWN)) {
                                    command = EditCommand.SELECT_PAGE_DOWN;
                                } else if (Keys.matches(key, Keys.HOME) || Keys.matches(key, Keys.NUMPAD_HOME)) {
                                    command = selectLineStart;
                                } else if (Keys.matches(key, Keys.END) || Keys.matches(key, Keys.NUMPAD_END)) {
                                    command = selectLineEnd;
                                } else if (!Keys.matches(key, Keys.INSERT) && !Keys.matches(key, Keys.NUMPAD_INSERT)) {
                                    command = null;
                                } else {
                                    command = paste;
                                }
                            } else if (shortcutModifiers != 0) {
                                command = null;
                            } else {
                                long key = KeyCodes.toKey(eventOld.getKeyCode());
                                if (Keys.matches(key, Keys.DPAD_LEFT) || Keys.matches(key, Keys.NUMPAD_LEFT)) {
                                    command = EditCommand.LEFT_CHAR;
                                } else if (Keys.matches(key, Keys.DPAD_RIGHT) || Keys.matches(key, Keys.NUMPAD_RIGHT)) {
                                    command = EditCommand.RIGHT_CHAR;
                                } else if (Keys.matches(key, Keys.DPAD_UP) || Keys.matches(key, Keys.NUMPAD_UP)) {
                                    command = EditCommand.UP;
                                } else if (Keys.matches(key, Keys.DPAD_DOWN) || Keys.matches(key, Keys.NUMPAD_DOWN)) {
                                    command = EditCommand.DOWN;
                                } else if (Keys.matches(key, Keys.DPAD_CENTER)) {
                                    command = EditCommand.CENTER;
                                } else if (Keys.matches(key, Keys.PAGE_UP) || Keys.matches(key, Keys.NUMPAD_PAGE_UP)) {
                                    command = EditCommand.PAGE_UP;
                                } else if (Keys.matches(key, Keys.PAGE_DOWN) || Keys.matches(key, Keys.NUMPAD_PAGE_DOWN)) {
                                    command = EditCommand.PAGE_DOWN;
                                } else if (Keys.matches(key, Keys.HOME) || Keys.matches(key, Keys.NUMPAD_HOME)) {
                                    command = EditCommand.LINE_START;
                                } else if (Keys.matches(key, Keys.END) || Keys.matches(key, Keys.NUMPAD_END)) {
                                    command = EditCommand.LINE_END;
                                } else if (Keys.matches(key, Keys.ENTER) || Keys.matches(key, Keys.NUMPAD_ENTER)) {
                                    command = newLine;
                                } else if (Keys.matches(key, Keys.BACKSPACE)) {
                                    command = deletePrevChar;
                                } else if (Keys.matches(key, Keys.FORWARD_DELETE)) {
                                    command = EditCommand.DELETE_NEXT_CHAR;
                                } else if (!Keys.matches(key, Keys.PASTE)) {
                                    if (Keys.matches(key, Keys.CUT)) {
                                        command = cut;
                                    } else if (Keys.matches(key, Keys.COPY)) {
                                        command = copy;
                                    } else if (Keys.matches(key, Keys.TAB)) {
                                        command = EditCommand.TAB;
                                    } else {
                                        command = null;
                                    }
                                } else {
                                    command = paste;
                                }
                            }
                        } else if (!Keys.matches(KeyCodes.toKey(eventOld.getKeyCode()), Keys.KEY_Z)) {
                            command = null;
                        }
                    }
                }
            }
            // A command runs if it leaves the text unchanged, or if composition is enabled;
            // otherwise a text-editing command is refused and the event is reported unhandled.
            if (command != null && (!command.editsText || ENABLE_COMPOSITION)) {
                // Starts as consumed; the CommandRunner holds this box, and its final value
                // becomes the return value of this branch.
                BooleanBox consumed = new BooleanBox();
                consumed.value = true;
                CommandRunner runner = new CommandRunner(command, dispatcher, consumed);
                FieldValue currentValue;
                // The selection is built on a snapshot of the current value, which is kept so it
                // can be compared after the runner has mutated the selection.
                PreparedSelection selection = new PreparedSelection(currentValue = dispatcher.currentValue, dispatcher.offsetMapping, dispatcher.fieldState.getLayoutResult(), processedSeqDI);
                runner.invoke(selection);
                // onValueChange fires only if the selection range or the text differs from the
                // snapshot, so a command that changes nothing reports no new value.
                boolean sameSelection = TextRanges.equal(selection.selection, currentValue.selection);
                RichText text = selection.text;
                if (!sameSelection || !ValueUtils.areEqual(text, currentValue.text)) {
                    dispatcher.onValueChange.invoke(FieldValue.copy(currentValue, text, selection.selection, 4));
                }
                // When an undo state exists, a snapshot is forced after every executed command,
                // even one that changed nothing.
                UndoState undoState = dispatcher.undoState;
                if (undoState != null) {
                    undoState.forceSnapshot = true;
                }
                handled = consumed.value;
            } else {
                handled = false;
            }
        } else {
            handled = false;
        }

        // The boolean is boxed to fit Function1's Object return type.
        return handled;
    }
}
