// Stand-in for Tencent Matrix's com.tencent.matrix.report.Issue (AAR): a tagged issue with its content.
package com.tencent.matrix.report;

import org.json.JSONObject;

public class Issue {
    public String tag;
    public JSONObject content;

    @Override
    public String toString() {
        return "Issue{tag=" + tag + ", content=" + content + "}";
    }
}
