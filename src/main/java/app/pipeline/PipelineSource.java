package app.pipeline;

import u6.b_2;

/**
 * Abstract source that observers subscribe to and that can be cancelled.
 */
public abstract class PipelineSource<T> extends r6.a_2<T> {
  public abstract void subscribe(b_2<? super s6.a_2> observer);
  public abstract void cancel();
}
