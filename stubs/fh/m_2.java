// Stand-in for a renamed holder (fh.m_2): a the value it wraps; d and e as FrameMetricsAggregator's state (watched activities, frame-metrics listener).
package fh;

import java.util.ArrayList;

public class m_2 {
    public final Object a;
    public Object d = new ArrayList<Object>();
    public Object e;

    public m_2(Object a) {
        this.a = a;
    }
}
