// Stand-in for an obfuscated library class (kl.SettingsSource), named as a field or parameter type only.
package kl;

public class SettingsSource {
}
