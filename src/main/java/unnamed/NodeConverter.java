/*
 * Turns one annotated text range into a saved-range record. It picks the annotation kind by
 * testing the item's class and encodes the item with that kind's codec under the given predicate.
 * It then packs the kind, encoded value, start, end and tag with SavedRanges.of. String
 * annotations skip encoding and store their raw value.
 */
package unnamed;

public final class NodeConverter implements BinaryFunction {
    @Override
    public final Object invoke(Object scopeArg, Object rangeArg) {
        final Predicate predicate = (Predicate) scopeArg;
        final AnnotatedText.Range range = (AnnotatedText.Range) rangeArg;
        Object item = range.item;
        final AnnotationType rawTypeForCodec;
        // The order of these instanceof tests decides the kind when an item matches more than one
        // type. An item of none of these types, null included, goes to noMatchingBranch and null
        // is returned.
        if (item instanceof ParagraphStyle) {
            rawTypeForCodec = AnnotationType.Paragraph;
        } else if (item instanceof SpanStyle) {
            rawTypeForCodec = AnnotationType.Span;
        } else if (item instanceof VerbatimTtsAnnotation) {
            rawTypeForCodec = AnnotationType.VerbatimTts;
        } else if (item instanceof UrlAnnotation) {
            rawTypeForCodec = AnnotationType.Url;
        } else if (item instanceof LinkAnnotation.Link) {
            rawTypeForCodec = AnnotationType.Link;
        } else if (item instanceof LinkAnnotation.Clickable) {
            rawTypeForCodec = AnnotationType.Clickable;
        } else if (item instanceof StringAnnotation) {
            rawTypeForCodec = AnnotationType.String;
        } else {
            TextFieldCommon.noMatchingBranch();
            return null;
        }
        final Object convertNode;
        // The cases expect the ordinals Paragraph 0, Span 1, VerbatimTts 2, Url 3, Link 4,
        // Clickable 5 and String 6, matching the branches above. If the enum were reordered, items
        // would reach the wrong cast.
        switch (rawTypeForCodec.ordinal()) {
            case 0:
                item.getClass();
                convertNode = AnnotationCodecs.encode((ParagraphStyle) item, AnnotationCodecs.paragraphCodec, predicate);
                break;
            case 1:
                item.getClass();
                convertNode = AnnotationCodecs.encode((SpanStyle) item, AnnotationCodecs.spanCodec, predicate);
                break;
            case 2:
                item.getClass();
                convertNode = AnnotationCodecs.encode((VerbatimTtsAnnotation) item, AnnotationCodecs.verbatimTtsCodec, predicate);
                break;
            case 3:
                item.getClass();
                convertNode = AnnotationCodecs.encode((UrlAnnotation) item, AnnotationCodecs.urlCodec, predicate);
                break;
            case 4:
                item.getClass();
                convertNode = AnnotationCodecs.encode((LinkAnnotation.Link) item, AnnotationCodecs.linkCodec, predicate);
                break;
            case 5:
                item.getClass();
                convertNode = AnnotationCodecs.encode((LinkAnnotation.Clickable) item, AnnotationCodecs.clickableCodec, predicate);
                break;
            case 6:
                item.getClass();
                convertNode = ((StringAnnotation) item).value;
                break;
            default:
                PreferenceUtils.throwUnsupported();
                return null;
        }
        return SavedRanges.of(rawTypeForCodec, convertNode, range.start, range.end, range.tag);
    }
}
