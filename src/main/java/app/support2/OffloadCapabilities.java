/*
 * Mutable set of three offload flags with a support check and a build step. The flags are public,
 * so callers set them before calling build. Build refuses any combination that claims secondary
 * offload while the primary format flag is false.
 */
package app.support2;

import w4.ListenerRemover;

public final class OffloadCapabilities {
    public boolean formatSupported;
    public boolean secondaryOffloadSupported;
    public boolean secondaryOffloadRequired;


    public OffloadCapabilities() {
        this.formatSupported = false;
        this.secondaryOffloadSupported = false;
        this.secondaryOffloadRequired = false;
    }

    public OffloadCapabilities(boolean formatSupported, boolean secondaryOffloadSupported, boolean secondaryOffloadRequired) {
        this.formatSupported = formatSupported;
        this.secondaryOffloadSupported = secondaryOffloadSupported;
        this.secondaryOffloadRequired = secondaryOffloadRequired;
    }


    /**
     * True only when the format is supported and at least one secondary flag is set: (true, false,
     * true) gives true, and (false, true, true) gives false.
     */
    public boolean isOffloadSupported() {
        if ((this.secondaryOffloadRequired || this.secondaryOffloadSupported) && this.formatSupported)
            return true;
        return false;
    }

    /**
     * All-false flags pass this check and still build.
     */
    public ListenerRemover build() {
        if (!this.formatSupported) {
            if (this.secondaryOffloadSupported || this.secondaryOffloadRequired)
                throw new IllegalStateException("Secondary offload attribute fields are true but primary isFormatSupported is false");
        }
        return new ListenerRemover(this);
    }

}
