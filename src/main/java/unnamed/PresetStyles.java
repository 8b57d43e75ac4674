/*
 * Holds thirty ProductPrice presets as public constants. Each is built once by ProductPrice.create
 * from Defaults.base, one matching group of five PresetValues fields, two nulls and a trailing
 * constant shared by every preset. The fields are computed in textual order when PresetStyles is
 * first initialized, which also initializes Defaults and PresetValues if they are not yet
 * initialized. Any exception thrown inside create therefore surfaces as an initialization error on
 * first access to any preset.
 */
package unnamed;

public final class PresetStyles {
    /**
     * Every preset passes its five PresetValues fields in the same order (size, weight, style,
     * extra, spacing), all taken from the prefix that matches the field name; mixing prefixes
     * within one call would blend two presets.
     */
    public static final ProductPrice presetA = ProductPrice.create(Defaults.base, PresetValues.aSize, PresetValues.aWeight, PresetValues.aStyle, PresetValues.aExtra, PresetValues.aSpacing, null, null, 16645977);
    /**
     * The two nulls and the trailing 16645977 are identical in all thirty calls, so changing
     * either means editing every line, or the presets will no longer share it.
     */
    public static final ProductPrice presetB = ProductPrice.create(Defaults.base, PresetValues.bSize, PresetValues.bWeight, PresetValues.bStyle, PresetValues.bExtra, PresetValues.bSpacing, null, null, 16645977);
    public static final ProductPrice presetC = ProductPrice.create(Defaults.base, PresetValues.cSize, PresetValues.cWeight, PresetValues.cStyle, PresetValues.cExtra, PresetValues.cSpacing, null, null, 16645977);
    public static final ProductPrice presetD = ProductPrice.create(Defaults.base, PresetValues.dSize, PresetValues.dWeight, PresetValues.dStyle, PresetValues.dExtra, PresetValues.dSpacing, null, null, 16645977);
    public static final ProductPrice presetE = ProductPrice.create(Defaults.base, PresetValues.eSize, PresetValues.eWeight, PresetValues.eStyle, PresetValues.eExtra, PresetValues.eSpacing, null, null, 16645977);
    public static final ProductPrice presetF = ProductPrice.create(Defaults.base, PresetValues.fSize, PresetValues.fWeight, PresetValues.fStyle, PresetValues.fExtra, PresetValues.fSpacing, null, null, 16645977);
    public static final ProductPrice presetG = ProductPrice.create(Defaults.base, PresetValues.gSize, PresetValues.gWeight, PresetValues.gStyle, PresetValues.gExtra, PresetValues.gSpacing, null, null, 16645977);
    public static final ProductPrice presetH = ProductPrice.create(Defaults.base, PresetValues.hSize, PresetValues.hWeight, PresetValues.hStyle, PresetValues.hExtra, PresetValues.hSpacing, null, null, 16645977);
    public static final ProductPrice presetI = ProductPrice.create(Defaults.base, PresetValues.iSize, PresetValues.iWeight, PresetValues.iStyle, PresetValues.iExtra, PresetValues.iSpacing, null, null, 16645977);
    public static final ProductPrice presetJ = ProductPrice.create(Defaults.base, PresetValues.jSize, PresetValues.jWeight, PresetValues.jStyle, PresetValues.jExtra, PresetValues.jSpacing, null, null, 16645977);
    public static final ProductPrice presetK = ProductPrice.create(Defaults.base, PresetValues.kSize, PresetValues.kWeight, PresetValues.kStyle, PresetValues.kExtra, PresetValues.kSpacing, null, null, 16645977);
    public static final ProductPrice presetL = ProductPrice.create(Defaults.base, PresetValues.lSize, PresetValues.lWeight, PresetValues.lStyle, PresetValues.lExtra, PresetValues.lSpacing, null, null, 16645977);
    public static final ProductPrice presetM = ProductPrice.create(Defaults.base, PresetValues.mSize, PresetValues.mWeight, PresetValues.mStyle, PresetValues.mExtra, PresetValues.mSpacing, null, null, 16645977);
    /**
     * presetN reads the n group, not an upper-case group; lower-case and upper-case prefixes are
     * separate sets of fields in PresetValues.
     */
    public static final ProductPrice presetN = ProductPrice.create(Defaults.base, PresetValues.nSize, PresetValues.nWeight, PresetValues.nStyle, PresetValues.nExtra, PresetValues.nSpacing, null, null, 16645977);
    public static final ProductPrice presetO = ProductPrice.create(Defaults.base, PresetValues.oSize, PresetValues.oWeight, PresetValues.oStyle, PresetValues.oExtra, PresetValues.oSpacing, null, null, 16645977);
    public static final ProductPrice presetP = ProductPrice.create(Defaults.base, PresetValues.pSize, PresetValues.pWeight, PresetValues.pStyle, PresetValues.pExtra, PresetValues.pSpacing, null, null, 16645977);
    public static final ProductPrice presetQ = ProductPrice.create(Defaults.base, PresetValues.qSize, PresetValues.qWeight, PresetValues.qStyle, PresetValues.qExtra, PresetValues.qSpacing, null, null, 16645977);
    public static final ProductPrice presetR = ProductPrice.create(Defaults.base, PresetValues.rSize, PresetValues.rWeight, PresetValues.rStyle, PresetValues.rExtra, PresetValues.rSpacing, null, null, 16645977);
    public static final ProductPrice presetS = ProductPrice.create(Defaults.base, PresetValues.sSize, PresetValues.sWeight, PresetValues.sStyle, PresetValues.sExtra, PresetValues.sSpacing, null, null, 16645977);
    public static final ProductPrice presetT = ProductPrice.create(Defaults.base, PresetValues.tSize, PresetValues.tWeight, PresetValues.tStyle, PresetValues.tExtra, PresetValues.tSpacing, null, null, 16645977);
    public static final ProductPrice presetU = ProductPrice.create(Defaults.base, PresetValues.uSize, PresetValues.uWeight, PresetValues.uStyle, PresetValues.uExtra, PresetValues.uSpacing, null, null, 16645977);
    public static final ProductPrice presetV = ProductPrice.create(Defaults.base, PresetValues.vSize, PresetValues.vWeight, PresetValues.vStyle, PresetValues.vExtra, PresetValues.vSpacing, null, null, 16645977);
    public static final ProductPrice presetW = ProductPrice.create(Defaults.base, PresetValues.wSize, PresetValues.wWeight, PresetValues.wStyle, PresetValues.wExtra, PresetValues.wSpacing, null, null, 16645977);
    public static final ProductPrice presetX = ProductPrice.create(Defaults.base, PresetValues.xSize, PresetValues.xWeight, PresetValues.xStyle, PresetValues.xExtra, PresetValues.xSpacing, null, null, 16645977);
    public static final ProductPrice presetY = ProductPrice.create(Defaults.base, PresetValues.ySize, PresetValues.yWeight, PresetValues.yStyle, PresetValues.yExtra, PresetValues.ySpacing, null, null, 16645977);
    /**
     * presetZ closes the lower-case run of twenty-six presets, a through z.
     */
    public static final ProductPrice presetZ = ProductPrice.create(Defaults.base, PresetValues.zSize, PresetValues.zWeight, PresetValues.zStyle, PresetValues.zExtra, PresetValues.zSpacing, null, null, 16645977);
    
    /**
     * The four upper-case presets follow the same pattern with the upperA to upperD field groups
     * in PresetValues, which are distinct from the lower-case a to d groups above.
     */
    public static final ProductPrice presetUpperA = ProductPrice.create(Defaults.base, PresetValues.upperASize, PresetValues.upperAWeight, PresetValues.upperAStyle, PresetValues.upperAExtra, PresetValues.upperASpacing, null, null, 16645977);
    public static final ProductPrice presetUpperB = ProductPrice.create(Defaults.base, PresetValues.upperBSize, PresetValues.upperBWeight, PresetValues.upperBStyle, PresetValues.upperBExtra, PresetValues.upperBSpacing, null, null, 16645977);
    public static final ProductPrice presetUpperC = ProductPrice.create(Defaults.base, PresetValues.upperCSize, PresetValues.upperCWeight, PresetValues.upperCStyle, PresetValues.upperCExtra, PresetValues.upperCSpacing, null, null, 16645977);
    /**
     * The fields are final references assigned once, so every access returns the same ProductPrice
     * object, and nothing in this class rebuilds a preset.
     */
    public static final ProductPrice presetUpperD = ProductPrice.create(Defaults.base, PresetValues.upperDSize, PresetValues.upperDWeight, PresetValues.upperDStyle, PresetValues.upperDExtra, PresetValues.upperDSpacing, null, null, 16645977);
    
}
