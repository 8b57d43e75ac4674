/*
 * Immutable pair of an hi5 list and a current index, checked in the constructor. equals compares
 * the indexes and compares the lists through x24.a; hashCode adds 31 times the index to the list's
 * hash.
 */
package unnamed;

import java.util.List;

/**
 * ナビゲーション履歴を保持する不変データクラス。
 *
 * <p>このクラスは、常に {@link #mergedHistory}（統合された戻る操作の集合）と、
 * そのリスト内における「現在のイベント」が指すインデックス {@link #currentIndex} を
 * セットとして保持します。
 *
 * <p><b>重要な不変条件 (Invariant):</b>
 * <ul>
 * <li>{@link #mergedHistory} は空であってもよいですが、その場合 {@link #currentIndex} は必ず -1 でなければなりません。</li>
 * <li>{@link #mergedHistory} が空でない場合、{@link #currentIndex} は必ず有効な範囲（0 ～ size - 1）内の値でなければなりません。</li>
 * </ul>
 *
 * <p>このクラスのコンストラクタは、これらの状態の整合性を強制し、不正な状態での
 * インスタンス生成を許可しません。
 */
public final class NavigationEventHistory {
    public final int currentIndex;
    public final List<hi5> mergedHistory;

    public NavigationEventHistory(List<? extends hi5> mergedHistory, int currentIndex) {
        // The list is kept as passed in, without a copy; the cast widens ? extends hi5 to hi5.
        this.mergedHistory = (List<hi5>) mergedHistory;
        this.currentIndex = currentIndex;

        // 状態の整合性チェック (Guard Clause)
        // リストが空っぽの時には選択中のインデックスは-1じゃないとおかしい
        if (mergedHistory.isEmpty() && currentIndex == -1) {
            return;
        }

        // リストが空でなければ、インデックスが有効な範囲内にいるかチェック
        if (!mergedHistory.isEmpty()) {
            // 0 から (サイズ - 1) の範囲なら合格
            int size = mergedHistory.size();
            if (currentIndex >= 0 && currentIndex < size) {
                return;
            }
        }

        // ここに来たのはおかしい状態の場合のみ
        throw new IllegalArgumentException(
                HistoryCodec.buildString(currentIndex, "Invalid 'NavigationEventHistory' state: " +
                        " 'currentIndex' must be within the bounds of 'mergedHistory' (or -1 if empty). " +
                        "Received: currentIndex = '", "', bounds = '")
                        .append(new e14(0, mergedHistory.size() - 1, 1))
                        .append("'.")
                        .toString()
        );
    }

    // デフォルトコンストラクタ（空状態）
    public NavigationEventHistory() {
        // Constructs only if qe2.a is empty, since -1 passes the guard only with an empty list.
        this(qe2.a, -1);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        NavigationEventHistory that = (NavigationEventHistory) object;
        return currentIndex == that.currentIndex && x24.a(mergedHistory, that.mergedHistory);
    }

    @Override
    public final int hashCode() {
        // For example, index 2 adds 62 to the list's hash.
        return mergedHistory.hashCode() + currentIndex * 31;
    }

    @Override
    public final String toString() {
        return "NavigationEventHistory(currentIndex=" + currentIndex + ", mergedHistory=" + mergedHistory + ")";
    }
}
