package com.qualara.lib.apm.moonlight.sample;

/** One kind of sample the sampler manager takes. */
public abstract class AbsSampler {
}
