// Stand-in for the SUD game SDK's game config (obfuscated config.GameConfig): the game API config text and server info.
package config;

public class GameConfig {
    public String mgApiCfg;
    public tech.sud.gip.asr.base.a_2 serverInfo;
}
