// Stand-in for the Facebook SDK's ModelManager task (renamed model.ModelSpec): use case, version, asset and rule URIs.
package model;

public final class ModelSpec {
    public final String useCase;
    public final int versionId;
    public final String assetUri;
    public final String ruleUri;

    public ModelSpec(String useCase, int versionId, String assetUri, String ruleUri) {
        this.useCase = useCase;
        this.versionId = versionId;
        this.assetUri = assetUri;
        this.ruleUri = ruleUri;
    }
}
