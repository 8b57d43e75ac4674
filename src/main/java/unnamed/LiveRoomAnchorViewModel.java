package unnamed; public class LiveRoomAnchorViewModel  {}
