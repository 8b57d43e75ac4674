package com.tencent.qcloud.tim.live.liveroom.ui; public class LiveRoomAnchorFragment extends androidx.fragment.app.Fragment {}
