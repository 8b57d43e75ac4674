/*
 * Two-argument callback whose kind, fixed at construction, chooses between two unrelated jobs.
 * Kind 0 runs a subcomposition measure policy through a DelegatingMeasureScope that wraps the
 * stored state and the scope argument. Any other kind fills a context menu for a text selection:
 * it reads the text and selection from a SelectionController, adds default items through a
 * TextMenuPopulator and, on API 28 and above, adds classification items taken from a
 * CachedClassificationProvider's cached result. Process-text items are appended last on every path
 * that has both text and a range.
 */
package unnamed;

import android.app.RemoteAction;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.textclassifier.TextClassification;

import java.util.List;

public final class ClassificationLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ClassificationLambda(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                SubcomposeState state = (SubcomposeState) first;
                SubcomposeMeasurePolicy policy = (SubcomposeMeasurePolicy) second;
                SubcomposeScope scope = (SubcomposeScope) obj;
                ConstraintsBox constraints = (ConstraintsBox) obj2;
                // The ConstraintsBox is unwrapped so the policy receives the raw constraints
                // value.
                return policy.measure(new DelegatingMeasureScope(state, scope), constraints.value);
            }
            default: {
                SelectionController controller = (SelectionController) first;
                LaunchScope launchScope = (LaunchScope) second;
                ContextMenuBuilder menu = (ContextMenuBuilder) obj;
                Context context = (Context) obj2;
                // Editable state and text are read up front because both are passed to the
                // process-text items at the end.
                boolean editable = controller.isEditable();
                AnnotatedText annotatedText = controller.getText();
                TextClassification classification = null;
                String text;
                if (annotatedText != null) {
                    text = annotatedText.text;
                } else {
                    text = null;
                }
                TextRange selection = controller.selection;
                TextRange range;
                if (selection != null) {
                    // The selection packs start in the upper 32 bits and end in the lower 32, so a
                    // packed value of (3 << 32) | 7 yields start 3 and end 7.
                    long packed = selection.packedValue;
                    OffsetMapping offsetMapping = controller.offsetMapping;
                    int start = (int) (packed >> 32);
                    offsetMapping.originalToTransformed(start);
                    int end = (int) (packed & 0xffffffffL);
                    offsetMapping.originalToTransformed(end);
                    // Start and end are packed back into a new TextRange so the range can be
                    // compared with the cached result's range.
                    long rangeValue = RangePacking.pack(start, end);
                    range = new TextRange(rangeValue);
                } else {
                    range = null;
                }
                ClassificationProvider provider = controller.classificationProvider;
                TextMenuPopulator populator = new TextMenuPopulator(controller, launchScope, context);
                StateKey localKey = TextClassificationLocals.localProvider;
                // Classification items are only considered on API 28 and above, with text and a
                // selection present and a provider of the cached type; every other case uses the
                // plain menu in the else branch.
                if (Build.VERSION.SDK_INT >= 28 && text != null && range != null && provider != null
                        && provider instanceof CachedClassificationProvider) {
                    CachedClassificationProvider cachedProvider = (CachedClassificationProvider) provider;
                    long rangeValue = range.packedValue;
                    Object menuOwner = cachedProvider.menuOwner;
                    OwnerLock cacheLock = cachedProvider.cacheLock;
                    // reuse the cached classification only when it belongs to this text and range
                    if (cacheLock.tryLock(null)) {
                        ClassificationResult cached = (ClassificationResult) cachedProvider.cachedResult.getValue();
                        // When tryLock fails, classification stays null and the menu falls back to
                        // the default items alone.
                        classification = cached != null && TextRange.equalsPacked(rangeValue, cached.range)
                                && ObjectUtils.equal(text, cached.text) ? cached.classification : null;
                        cacheLock.unlock(null);
                    }
                    // Without a matching cached result, only the populator's default items are
                    // added before the process-text items.
                    if (classification == null) {
                        populator.invoke(menu);
                    } else {
                        // A classification with actions puts its first action at the top as item
                        // 0, before the default items; with no actions, a single item with index
                        // -1 is added only when there is an icon or label and also an intent or
                        // click listener.
                        boolean empty = classification.getActions().isEmpty();
                        int index = 0;
                        if (!empty) {
                            menu.items.add(new ClassificationMenuItem(menuOwner, classification, 0));
                        } else if ((classification.getIcon() != null
                                || !TextUtils.isEmpty(classification.getLabel())) && (classification.getIntent()
                                != null || classification.getOnClickListener() != null)) {
                            menu.items.add(new ClassificationMenuItem(menuOwner, classification, -1));
                        }
                        populator.invoke(menu);
                        List<RemoteAction> actions = classification.getActions();
                        int size = actions.size();
                        // The loop runs requireRemoteAction on every action, including the first,
                        // but adds items only for index 1 and up, so the remaining actions follow
                        // the default items.
                        for (; index < size; index++) {
                            RemoteActionUtils.requireRemoteAction(actions.get(index));
                            if (index > 0) {
                                menu.items.add(new ClassificationMenuItem(menuOwner, classification, index));
                            }
                        }
                    }
                    // Process-text items come after the classification and default items.
                    ProcessTextMenu.appendItems(menu, context, editable, text, range.packedValue);
                } else {
                    // On this path, default items are always added, while process-text items also
                    // need both text and a selection.
                    populator.invoke(menu);
                    if (text != null && range != null) {
                        ProcessTextMenu.appendItems(menu, context, editable, text, range.packedValue);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
