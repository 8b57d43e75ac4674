package unnamed; public class ExpertTag  {}
