package com.tencent.liteav.ui.videolayout; public class TRTCVideoLayout  {}
