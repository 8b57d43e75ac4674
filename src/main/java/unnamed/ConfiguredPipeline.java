/*
 * Wraps a Pipeline together with its PipelineOptions. The constructor hands the delegate to
 * BasePipeline, keeps it for getPipeline and builds a ListController from the options. The options
 * must be a PipelineFactory.PipelineBuilder, or the casts fail.
 */
package unnamed;

/**
 * 配置管线
 */
public final class ConfiguredPipeline extends BasePipeline {

    public final Pipeline pipeline;
    public final PipelineOptions options;
    public final ListController settings;

    public ConfiguredPipeline(Pipeline delegate, PipelineOptions options) {
        super(delegate);
        pipeline = delegate;
        this.options = options;
        settings = ((PipelineFactory.PipelineBuilder) options).build();
        ConfigKey firstKey = PipelineOptions.FIRST_KEY;
        Boolean value = (Boolean) ((ConfigMap) ((PipelineFactory.PipelineBuilder) options).getConfig()).get(firstKey, false);
        ConfigKey secondKey = PipelineOptions.SECOND_KEY;
        Boolean value2 = (Boolean) ((ConfigMap) ((PipelineFactory.PipelineBuilder) options).getConfig()).get(secondKey, false);
    }


    @Override
    public final Pipeline getPipeline() {
        return pipeline;
    }

}
