/*
 * When $node.b() is true, invoke builds an fs7 source from the node's fields and starts the
 * adapter's gz5 with the value, interaction source and that source. It then wraps the adapter in a
 * pu7 and stores it in the adapter, the node and the source's holder. It returns a new pl1 either
 * way.
 */
package unnamed;

public final class PipelineStarter implements oc3 {
    public final eg4 $node;
    public final hu7 $adapter;
    public final cu7 $value;
    public final kw3 $interactionSource;

    public PipelineStarter(eg4 $node, hu7 $adapter, cu7 $value, kw3 $interactionSource) {
        this.$node = $node;
        this.$adapter = $adapter;
        this.$value = $value;
        this.$interactionSource = $interactionSource;
    }

    @Override
    public final Object invoke(Object p1) {

        if (this.$node.b()) {
            final ic2 node = this.$node.d;
            final u6 immut = this.$node.v;
            final cg4 sr = this.$node.w;
            // The holder reaches fs7 while empty and is filled once pu7 exists, so the source can
            // refer to a pipeline created after adapter.c has run.
            final hi6 pipelineRef = new hi6<>();
            final fs7 source = new fs7(node, immut, pipelineRef);
            final hu7 h = this.$adapter;
            final gz5 adapter = h.a;
            adapter.c(this.$value, this.$interactionSource, source, sr);
            final pu7 pipeline = new pu7(h, adapter);
            h.b.set(pipeline);
            pipelineRef.a = pipeline;
            this.$node.e = pipeline;
        }

        return new pl1();
    }
}
