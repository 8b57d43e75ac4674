package com.tencent.qcloud.tim.live.component.message; public class ChatEntity  {}
