/*
 * Loads the next page while the list is scrolled near its end. run watches deduplicated (current,
 * total) position pairs from the view model. NearEndFilteredFlow keeps only pairs within three
 * items of the total. PageLoadCollector then requests the next page when the fragment is not
 * loading and shows no error or empty state. isLoading is set before the request, which blocks
 * further requests while it stays true.
 */
package unnamed

import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoManagerListActivity

class ListScreenEffect(
    private val viewModel: ScreenViewModel,
    private val fragment: ExpertShotVideoListFragment
) {
    suspend fun run() {
        // 监听列表位置的变化（去重）
        val positions = distinctValues(snapshotChanges(PositionPairProvider(viewModel, 1)))

        // 将positions作为上游，collect逻辑下沉到新的Producer来处理
        val block = NearEndFilteredFlow(positions)
        block.collect(PageLoadCollector(fragment))
    }

    class PageLoadCollector(private val fragment: ExpertShotVideoListFragment) : FlowEmitter<Pair2<Int, Int>> {
        override suspend fun emit(value: Pair2<Int, Int>) {
            // 三个状态都为false时才请求下一页
            if (fragment.isLoading.value || fragment.hasError.value || fragment.isEmpty.value) return
            fragment.isLoading.value = true

            // The next page is page + 1. The tab index is the activity's current ViewPager item,
            // or 0 if that activity or pager is absent.
            val page = fragment.mViewModel.page + 1
            (fragment.activity as? ExpertShotVideoManagerListActivity)
                ?.viewPager?.currentItem.let {
                    ApiClient.getExpertShortVideos(page, it ?: 0)
                        .subscribeOn(WorkSchedulers.io)
                        .observeOn(UiSchedulers.main()).apply {
                        val observer = ApiObserver(
                            PageResultConsumer(fragment.mViewModel, page, 0),
                            ViewModelErrorConsumer(fragment.mViewModel, 4)
                        )
                        // The observer is also kept in the view model's disposables collection.
                        subscribe(observer)
                        (fragment.mViewModel.disposables.add(observer))
                    }
                }
        }
    }

    class NearEndFilteredFlow(private val upstream: FlowProducer<Pair2<Int, Int>>) : FlowProducer<Pair2<Int, Int>> {
        override suspend fun collect(downstream: FlowEmitter<Pair2<Int, Int>>) =
            upstream.collect(object : FlowEmitter<Pair2<Int, Int>> {
                override suspend fun emit(value: Pair2<Int, Int>) {
                    val (currentPos, sumPos) = value
                    // A total of zero or less means there is nothing to page through, so nothing
                    // is emitted.
                    if (sumPos <= 0) return
                    val distance = 3
                    // Example: with sumPos 20, positions 17 and above pass, and 16 is dropped.
                    if (currentPos >= sumPos - distance)
                        downstream.emit(value)
                }
            })
    }
}
