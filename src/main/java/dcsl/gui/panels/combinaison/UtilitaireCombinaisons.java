/*
 * Builds the lists of load combinations (Combinaison) for a wall from its loads (Chargements). It
 * produces one serviceability (ELS) set and, depending on the Reglement, an Eurocode fundamental
 * set, an Eurocode ELUS accidental set, or another fundamental set. Each family has a base builder
 * that sets the global factors and appends one coefficient per remblai load and per tête load:
 * permanent loads get the family's factor, and variable loads get 0, or 0.2 in the ELUS remblai
 * variant. Per-case builders then override the entry of the load under study, and helpers zero the
 * other loads and reset the permanent ones. The public lesCombinaisons* methods emit G, then each
 * remblai load, then each tête load, then Qaval, and the ELU sets repeat each case for the four
 * LES_MIN_MAX pairs.
 */
package dcsl.gui.panels.combinaison;

import dcsl.data.model.Chargements;
import dcsl.data.model.Combinaison;
import dcsl.data.model.Reglement;
import dcsl.data.model.RemblaiAmont;
import dcsl.data.model.TeteVoile;
import dcsl.data.model.TypeChargement;
import dcsl.data.model.TypeCombinaison;

import java.util.ArrayList;
import java.util.List;

public class UtilitaireCombinaisons {

    private UtilitaireCombinaisons() {
    }

    /**
     * Sets the six global factors of the combination but leaves the per-load coefficient lists
     * alone; callers fill those afterwards with ajouterGammaCharge or ajouterGammaChargeELUS.
     * Every builder in this class passes 0 for the aval factor, and only the Qaval builders raise
     * it.
     */
    private static Combinaison creerCombinaison(String titre, TypeCombinaison type, float gammaS3,
            float gammaPoidsMur, float gammaPoidsTerre, float gammaPousseeTerre, float gammaEau,
            float gammaChargeAv) {
        Combinaison combinaison = new Combinaison();
        combinaison.setTITRE(titre);
        combinaison.setTYPECOMBINAISON(type);
        combinaison.setGAMMAS3(gammaS3);
        combinaison.setGAMMAPOIDSMUR(gammaPoidsMur);
        combinaison.setGAMMAPOIDSTERRE(gammaPoidsTerre);
        combinaison.setGAMMAPOUSSEETERRE(gammaPousseeTerre);
        combinaison.setGAMMAEAU(gammaEau);
        combinaison.setGAMMACHARGEAVAL(gammaChargeAv);
        return combinaison;
    }

    /**
     * Appends one coefficient for a single load: gammaPerm if it is PERMANENT, otherwise 0, so a
     * variable load is left out until a per-case builder sets its entry. isRemblai picks the
     * remblai list or the tête list. Because entries are appended, the builders call this once per
     * load in the order of Chargements, so that index i of the list matches load i; the
     * set(indiceCharge, ...) calls rely on that.
     */
    private static void ajouterGammaCharge(TypeChargement type, float gammaPerm, boolean isRemblai,
            Combinaison combinaison) {
        float gamma = 0f;
        if (type == TypeChargement.PERMANENT) {
            gamma = gammaPerm;
        }
        if (isRemblai) {
            combinaison.getGAMMACHARGEMENTREMBLAIAMONT().add(gamma);
        } else {
            combinaison.getGAMMACHARGEMENTTETEVOILE().add(gamma);
        }
    }

    /**
     * Same as ajouterGammaCharge except that a non-permanent load gets 0.2 instead of 0; only the
     * ELUS base builder uses it, and only for remblai loads in remblai and tête cases.
     */
    private static void ajouterGammaChargeELUS(TypeChargement type, float gammaPerm, boolean isRemblai,
            Combinaison combinaison) {
        float gamma = 0.2f;
        if (type == TypeChargement.PERMANENT) {
            gamma = gammaPerm;
        }
        if (isRemblai) {
            combinaison.getGAMMACHARGEMENTREMBLAIAMONT().add(gamma);
        } else {
            combinaison.getGAMMACHARGEMENTTETEVOILE().add(gamma);
        }
    }

    /**
     * Selects the label family in nomCombinaison: permanent-only (G), one remblai load, one tête
     * load, or the aval load.
     */
    private enum MonTypeCombinaison {
        G, Qremblai, Qvoile, Qaval
    }

    /**
     * ELS titles depend only on type and isFrequente. ELU titles take the base label plus "min" or
     * "max" when isMinQ is non-null, and "(Wmin)" or "(Wmax)" when isMinW is non-null. Example:
     * ELU, Qremblai, indiceCharge 0, isMinQ true, isMinW false gives "Q1rmb " + "min" + "(Wmax)" =
     * "Q1rmb min(Wmax)". The boxed arguments are unboxed where read, so a null indiceCharge works
     * only for G and Qaval, which never read it.
     */
    private static String nomCombinaison(boolean isELS, MonTypeCombinaison type,
            Integer indiceCharge, Boolean isMinQ, Boolean isMinW, Boolean isFrequente) {
        String nom = "";
        if (isELS) {
            // ELS
            if (type == MonTypeCombinaison.G) {
                nom = "G";
            } else if (type == MonTypeCombinaison.Qremblai) {
                if (isFrequente) {
                    // Labels are 1-based and keep a trailing space: index 0 gives "Q1rmb_Freq ".
                    int numero = indiceCharge + 1;
                    nom = "Q" + numero + "rmb_Freq ";
                } else {
                    int numero = indiceCharge + 1;
                    nom = "Q" + numero + "rmb_Carac ";
                }

            } else if (type == MonTypeCombinaison.Qvoile) {
                if (isFrequente) {
                    int numero = indiceCharge + 1;
                    nom = "Q" + numero + "voile_Freq ";
                } else {
                    int numero = indiceCharge + 1;
                    nom = "Q" + numero + "voile_Carac ";
                }
            } else if (type == MonTypeCombinaison.Qaval) {
                if (isFrequente) {
                    nom = "Qaval_Freq";
                } else {
                    nom = "Qaval_Carac";
                }
            }
        } else {
            // ELU
            if (type == MonTypeCombinaison.G) {
                nom = "G";
            } else if (type == MonTypeCombinaison.Qremblai) {
                int numero = indiceCharge + 1;
                nom = "Q" + numero + "rmb ";

            } else if (type == MonTypeCombinaison.Qvoile) {
                int numero = indiceCharge + 1;
                nom = "Q" + numero + "voile ";
            } else if (type == MonTypeCombinaison.Qaval) {
                nom = "Qaval ";
            }
        }
        // ELS titles stop here; the min/max suffixes apply to ELU titles only.
        if (isELS) {
            return nom;
        }
        if (isMinQ != null) {
            if (isMinQ) {
                nom += "min";
            } else {
                nom += "max";
            }
        }
        if (isMinW != null) {
            nom += "(W";
            if (isMinW) {
                nom += "min";
            } else {
                nom += "max";
            }
            nom += ")";
        }
        return nom;
    }

    /**
     * Used for G and Qaval titles without suffixes: all ELS G and Qaval cases and the ELUS G and
     * Qaval cases.
     */
    private static String nomCombinaison(boolean isELS, MonTypeCombinaison type, boolean isFrequente) {
        return nomCombinaison(isELS, type, null, null, null, isFrequente);
    }

    /**
     * Used for G and Qaval ELU titles with both suffixes, for example "Gmin(Wmax)"; the index
     * passed is null, which these two types never read.
     */
    private static String nomCombinaison(boolean isELS, MonTypeCombinaison type, boolean isMinQ, boolean isMinW,
            boolean isFrequente) {
        return nomCombinaison(isELS, type, null, isMinQ, isMinW, isFrequente);
    }

    /**
     * Used for one remblai or tête load without suffixes: the ELS load cases and the ELUS load
     * cases.
     */
    private static String nomCombinaison(boolean isELS, MonTypeCombinaison type, int indiceCharge,
            boolean isFrequente) {
        return nomCombinaison(isELS, type, indiceCharge, null, null, isFrequente);
    }

    // ELS
    private static Combinaison creerCombinaisonELS(String titre, TypeCombinaison type, Chargements chargements) {
        // ELS base: every global factor is 1 except the aval factor, which is 0; each permanent
        // load gets 1 and each variable load 0, so before any override the result is the
        // permanent-only case.
        Combinaison combinaison = creerCombinaison(titre, type, 1f, 1f, 1f, 1f, 1f, 0f);
        for (RemblaiAmont chargeRemblai : chargements.getREMBLAIAMONT()) {
            ajouterGammaCharge(chargeRemblai.getTYPECHARGEMENT(), 1f, true, combinaison);
        }
        for (TeteVoile chargeTete : chargements.getTETEVOILE()) {
            ajouterGammaCharge(chargeTete.getTYPECHARGEMENT(), 1f, false, combinaison);
        }
        return combinaison;
    }

    private static Combinaison creerCombinaison_G_ELS(Chargements chargements) {
        // The permanent-only ELS case keeps the base coefficients unchanged and is typed
        // QUASI_PERMANENT.
        Combinaison combinaison = creerCombinaisonELS(nomCombinaison(true, MonTypeCombinaison.G, false),
                TypeCombinaison.QUASI_PERMANENT, chargements);
        return combinaison;
    }

    private static Combinaison creerCombinaison_Qaval_ELS_Carac(Chargements chargements) {
        Combinaison combinaison = creerCombinaisonELS(nomCombinaison(true, MonTypeCombinaison.Qaval, false),
                TypeCombinaison.CARACTERISTIQUE, chargements);
        // Adds the aval load at 1 on top of the permanent-only base.
        combinaison.setGAMMACHARGEAVAL(1f);
        return combinaison;
    }

    private static Combinaison creerCombinaison_Q_RemblaiI_ELS_Carac(int indiceCharge, Chargements chargements) {
        Combinaison combinaison = creerCombinaisonELS(
                nomCombinaison(true, MonTypeCombinaison.Qremblai, indiceCharge, false),
                TypeCombinaison.CARACTERISTIQUE, chargements);
        // Raises the studied remblai load to 1 whatever its type; the other variable loads stay at
        // 0 from the base, so each characteristic case carries one variable load at a time.
        combinaison.getGAMMACHARGEMENTREMBLAIAMONT().set(indiceCharge, 1f);
        return combinaison;
    }

    private static Combinaison creerCombinaison_Q_VoileI_ELS_Carac(int indiceCharge, Chargements chargements) {
        Combinaison combinaison = creerCombinaisonELS(
                nomCombinaison(true, MonTypeCombinaison.Qvoile, indiceCharge, false),
                TypeCombinaison.CARACTERISTIQUE, chargements);
        combinaison.getGAMMACHARGEMENTTETEVOILE().set(indiceCharge, 1f);
        return combinaison;
    }

    private static Combinaison creerCombinaison_Q_RemblaiI_ELS_Freq(int indiceCharge, Chargements chargements) {
        // No coefficient is overridden here, so the values equal those of the G case; only the
        // title and the FREQUENTE type differ.
        Combinaison combinaison = creerCombinaisonELS(nomCombinaison(true, MonTypeCombinaison.Qremblai, indiceCharge,
                true), TypeCombinaison.FREQUENTE, chargements);
        return combinaison;
    }

    private static Combinaison creerCombinaison_Q_VoileI_ELS_Freq(int indiceCharge, Chargements chargements) {
        Combinaison combinaison = creerCombinaisonELS(
                nomCombinaison(true, MonTypeCombinaison.Qvoile, indiceCharge, true),
                TypeCombinaison.FREQUENTE, chargements);

        // The studied tête load enters at 0.75 in the frequent case, against 1 in the
        // characteristic case.
        combinaison.getGAMMACHARGEMENTTETEVOILE().set(indiceCharge, 0.75f);
        return combinaison;
    }

    public static List<Combinaison> lesCombinaisonsELS(Chargements chargements) {
        // The order is G, then the characteristic and frequent cases of each remblai load, then
        // the same pair for each tête load, then Qaval. With 2 remblai loads and 1 tête load that
        // gives 1 + 4 + 2 + 1 = 8 combinations; with no loads it gives just G and Qaval.
        List<Combinaison> lesCombinaisons = new ArrayList<>();
        lesCombinaisons.add(creerCombinaison_G_ELS(chargements));
        for (int indCharge = 0; indCharge < chargements.getREMBLAIAMONT().size(); indCharge++) {
            lesCombinaisons.add(creerCombinaison_Q_RemblaiI_ELS_Carac(indCharge, chargements));
            lesCombinaisons.add(creerCombinaison_Q_RemblaiI_ELS_Freq(indCharge, chargements));
        }
        for (int indCharge = 0; indCharge < chargements.getTETEVOILE().size(); indCharge++) {
            lesCombinaisons.add(creerCombinaison_Q_VoileI_ELS_Carac(indCharge, chargements));
            lesCombinaisons.add(creerCombinaison_Q_VoileI_ELS_Freq(indCharge, chargements));
        }
        lesCombinaisons.add(creerCombinaison_Qaval_ELS_Carac(chargements));
        return lesCombinaisons;

    }

    // ELU E.C
    private static Combinaison creerCombinaisonELU_EC(String titre, TypeCombinaison type, boolean isMinG, boolean isMinW,
            Chargements chargements) {
        // The factors depend on the (isMinG, isMinW) pair and stay at 1 unless raised. (true,
        // true) raises earth thrust to 1.35. (true, false) also raises water to 1.2. (false, true)
        // instead raises wall and soil weight to 1.35. (false, false) raises both weights to 1.35
        // and water to 1.2.
        float gammaPoidsMur = 1f, gammaPoidsTerre = 1f, gammaPousseeTerre = 1f, gammaEau = 1f;
        if (isMinG && isMinW) {
            gammaPousseeTerre = 1.35f;
        } else if (isMinG && !isMinW) {
            gammaPousseeTerre = 1.35f;
            gammaEau = 1.2f;
        } else if (!isMinG && isMinW) {
            gammaPoidsMur = 1.35f;
            gammaPoidsTerre = 1.35f;
        } else {
            gammaPoidsMur = 1.35f;
            gammaPoidsTerre = 1.35f;
            gammaEau = 1.2f;
        }
        Combinaison combinaison = creerCombinaison(titre, type, 1f, gammaPoidsMur, gammaPoidsTerre, gammaPousseeTerre,
                gammaEau, 0f);
        // Permanent loads of both families take 1 with minimum G and 1.35 with maximum G; variable
        // loads start at 0.
        for (RemblaiAmont chargement : chargements.getREMBLAIAMONT()) {
            if (isMinG) {
                ajouterGammaCharge(chargement.getTYPECHARGEMENT(), 1f, true, combinaison);
            } else {
                ajouterGammaCharge(chargement.getTYPECHARGEMENT(), 1.35f, true, combinaison);
            }
        }
        for (TeteVoile chargement : chargements.getTETEVOILE()) {
            if (isMinG) {
                ajouterGammaCharge(chargement.getTYPECHARGEMENT(), 1f, false, combinaison);
            } else {
                ajouterGammaCharge(chargement.getTYPECHARGEMENT(), 1.35f, false, combinaison);
            }
        }

        return combinaison;
    }

    private static Combinaison creerCombinaison_G_ELU_EC(Chargements chargements, boolean isMinG,
            boolean isMinW) {
        // G case: the base coefficients stay unchanged, the type is FONDAMENTALE, and the title
        // carries the G and W suffixes.
        Combinaison combinaison = creerCombinaisonELU_EC(nomCombinaison(false, MonTypeCombinaison.G, isMinG, isMinW,
                false), TypeCombinaison.FONDAMENTALE, isMinG, isMinW, chargements);
        return combinaison;
    }

    private static Combinaison creerCombinaison_Qaval_ELU_EC(Chargements chargements, boolean isMinG,
            boolean isMinW) {
        Combinaison combinaison = creerCombinaisonELU_EC(nomCombinaison(false, MonTypeCombinaison.Qaval, isMinG, isMinW,
                false), TypeCombinaison.FONDAMENTALE, isMinG, isMinW, chargements);
        // The aval factor follows the G side: 1 with minimum G, 1.35 with maximum G.
        if (isMinG) {
            combinaison.setGAMMACHARGEAVAL(1f);
        } else {
            combinaison.setGAMMACHARGEAVAL(1.35f);
        }
        return combinaison;
    }

    private static Combinaison creerCombinaison_Q_RemblaiI_ELU_EC(Chargements chargements, int indiceCharge,
            boolean isMinG, boolean isMinW) {
        Combinaison combinaison = creerCombinaisonELU_EC(nomCombinaison(false, MonTypeCombinaison.Qremblai,
                indiceCharge, isMinG, isMinW, false), TypeCombinaison.FONDAMENTALE, isMinG, isMinW, chargements);
        // PUIS VALEUR DE LA COMBI
        // on commence par annuler tous les coeffs
        annuleCoeff(combinaison, false);
        // The order matters: zero the other family and the other remblai loads, set the target,
        // then let mettreValeurChargePermanent restore every permanent load. Example with remblai
        // loads [permanent, variable, variable], target 1 and maximum G: the base is [1.35, 0, 0],
        // zeroing gives [0, 0, 0], setting the target gives [0, 1.35, 0], and the restore gives
        // [1.35, 1.35, 0].
        annuleCoeffAutreCharges(combinaison, indiceCharge, false);
        if (isMinG) {
            // The studied load gets the G-side factor, 1 or 1.35, whatever its type.
            combinaison.getGAMMACHARGEMENTREMBLAIAMONT().set(indiceCharge, 1f);
            mettreValeurChargePermanent(combinaison, chargements, 1f);
        } else {
            combinaison.getGAMMACHARGEMENTREMBLAIAMONT().set(indiceCharge, 1.35f);
            mettreValeurChargePermanent(combinaison, chargements, 1.35f);
        }
        return combinaison;
    }

    private static Combinaison creerCombinaison_Q_VoileI_ELU_EC(Chargements chargements, int indiceCharge,
            boolean isMinG, boolean isMinW) {
        Combinaison combinaison = creerCombinaisonELU_EC(nomCombinaison(false, MonTypeCombinaison.Qvoile, indiceCharge,
                isMinG, isMinW, false), TypeCombinaison.FONDAMENTALE, isMinG, isMinW, chargements);
        // PUIS VALEUR DE LA COMBI
        // on commence par annuler tous les coeffs
        annuleCoeff(combinaison, true);
        // Mirror of the remblai case for tête loads: the remblai list and the other tête loads are
        // zeroed, then the target is set and the permanent loads of both families restored.
        annuleCoeffAutreCharges(combinaison, indiceCharge, true);
        if (isMinG) {
            combinaison.getGAMMACHARGEMENTTETEVOILE().set(indiceCharge, 1f);
            mettreValeurChargePermanent(combinaison, chargements, 1f);

        } else {
            combinaison.getGAMMACHARGEMENTTETEVOILE().set(indiceCharge, 1.35f);
            mettreValeurChargePermanent(combinaison, chargements, 1.35f);
        }

        return combinaison;
    }

    // Couples {isMinG, isMinW}
    private static final boolean LES_MIN_MAX[][] = new boolean[][]{{true, true}, {true, false}, {false, true}, {false, false}};

    public static List<Combinaison> lesCombinaisonsELU_EC(Chargements chargements) {
        // Same ordering as the ELS list, with four copies of each case: 4 for G, 4 per remblai
        // load, 4 per tête load and 4 for Qaval. So 2 remblai loads and 1 tête load give 4 × (1 +
        // 2 + 1 + 1) = 20.
        List<Combinaison> lesCombinaisons = new ArrayList<>();
        // QUI AVEC ELU_EC S'appelle COMBINAISON FONDAMENTALE
        for (boolean[] casMinMax : LES_MIN_MAX) {
            lesCombinaisons.add(creerCombinaison_G_ELU_EC(chargements, casMinMax[0], casMinMax[1]));
        }
        for (int indCharge = 0; indCharge < chargements.getREMBLAIAMONT().size(); indCharge++) {
            for (boolean[] casMinMax : LES_MIN_MAX) {
                lesCombinaisons.add(creerCombinaison_Q_RemblaiI_ELU_EC(chargements, indCharge, casMinMax[0],
                        casMinMax[1]));
            }
        }
        for (int indCharge = 0; indCharge < chargements.getTETEVOILE().size(); indCharge++) {
            for (boolean[] casMinMax : LES_MIN_MAX) {
                lesCombinaisons.add(creerCombinaison_Q_VoileI_ELU_EC(chargements, indCharge, casMinMax[0],
                        casMinMax[1]));
            }
        }
        for (boolean[] casMinMax : LES_MIN_MAX) {
            lesCombinaisons.add(creerCombinaison_Qaval_ELU_EC(chargements, casMinMax[0], casMinMax[1]));
        }
        return lesCombinaisons;
    }

    // E.C ELUS
    private static Combinaison creerCombinaisonELUS_EC(String titre, TypeCombinaison type,
            Chargements chargements, boolean isQaval, boolean isG) {
        // Every global factor is 1 in this family, and the aval factor starts at 0.
        float gammaPoidsMur = 1f, gammaPoidsTerre = 1f, gammaPousseeTerre = 1f, gammaEau = 1f;

        gammaPoidsMur = 1f;
        gammaPoidsTerre = 1f;
        gammaEau = 1f;

        Combinaison combinaison = creerCombinaison(titre, type, 1f, gammaPoidsMur, gammaPoidsTerre, gammaPousseeTerre,
                gammaEau, 0f);
        for (RemblaiAmont chargement : chargements.getREMBLAIAMONT()) {
            // When either flag is set (G or Qaval), variable remblai loads get 0. In remblai and
            // tête cases they get 0.2 through ajouterGammaChargeELUS. Tête loads always follow the
            // 0-for-variable rule.
            if (isQaval | isG) {
                ajouterGammaCharge(chargement.getTYPECHARGEMENT(), 1f, true, combinaison);
            } else {
                ajouterGammaChargeELUS(chargement.getTYPECHARGEMENT(), 1f, true, combinaison);
            }
        }
        for (TeteVoile chargement : chargements.getTETEVOILE()) {
            ajouterGammaCharge(chargement.getTYPECHARGEMENT(), 1f, false, combinaison);
        }

        return combinaison;
    }

    // ELUS E.C
    private static Combinaison creerCombinaison_G_ELUS_EC(Chargements chargements) {
        // Permanent-only accidental case, typed ACCIDENTELLE and titled "G".
        Combinaison combinaison = creerCombinaisonELUS_EC(nomCombinaison(false, MonTypeCombinaison.G, false),
                TypeCombinaison.ACCIDENTELLE, chargements, false, true);
        return combinaison;
    }

    private static Combinaison creerCombinaison_Qaval_ELUS_EC(Chargements chargements) {
        Combinaison combinaison = creerCombinaisonELUS_EC(nomCombinaison(false, MonTypeCombinaison.Qaval, false),
                TypeCombinaison.ACCIDENTELLE, chargements, true, false);
        // The aval load enters at 0.2.
        combinaison.setGAMMACHARGEAVAL(0.2f);
        return combinaison;
    }

    private static Combinaison creerCombinaison_Q_RemblaiI_ELUS_EC(Chargements chargements, int indiceCharge) {
        Combinaison combinaison = creerCombinaisonELUS_EC(nomCombinaison(false, MonTypeCombinaison.Qremblai,
                indiceCharge, false), TypeCombinaison.ACCIDENTELLE, chargements, false, false);
        // PUIS VALEUR DE LA COMBI
        // on commence par annuler tous les coeffs
        annuleCoeff(combinaison, false);
        // After the tête list and the other remblai loads are zeroed, the studied load keeps its
        // base value: 0.2 if variable, 1 if permanent. The restore then sets every permanent load
        // of both families to 1.
        annuleCoeffAutreCharges(combinaison, indiceCharge, false);
        mettreValeurChargePermanent(combinaison, chargements, 1f);
        return combinaison;
    }

    private static Combinaison creerCombinaison_Q_VoileI_ELUS_EC(Chargements chargements, int indiceCharge) {
        Combinaison combinaison = creerCombinaisonELUS_EC(nomCombinaison(false, MonTypeCombinaison.Qvoile, indiceCharge,
                false), TypeCombinaison.ACCIDENTELLE, chargements, false, false);
        // PUIS VALEUR DE LA COMBI
        annuleCoeff(combinaison, true);
        annuleCoeffAutreCharges(combinaison, indiceCharge, true);
        // The studied tête load is set to 0, and the restore that follows brings it back to 1 only
        // if it is permanent. So a variable tête target ends at 0 and a permanent one at 1.
        combinaison.getGAMMACHARGEMENTTETEVOILE().set(indiceCharge, 0f);
        mettreValeurChargePermanent(combinaison, chargements, 1f);
        return combinaison;
    }

    public static List<Combinaison> lesCombinaisonsELUS_EC(Chargements chargements) {
        // One case each, with no min/max variants: G, each remblai load, each tête load, then
        // Qaval.
        List<Combinaison> lesCombinaisons = new ArrayList<>();
        lesCombinaisons.add(creerCombinaison_G_ELUS_EC(chargements));
        for (int indCharge = 0; indCharge < chargements.getREMBLAIAMONT().size(); indCharge++) {
            lesCombinaisons.add(creerCombinaison_Q_RemblaiI_ELUS_EC(chargements, indCharge));
        }
        for (int indCharge = 0; indCharge < chargements.getTETEVOILE().size(); indCharge++) {
            lesCombinaisons.add(creerCombinaison_Q_VoileI_ELUS_EC(chargements, indCharge));
        }
        lesCombinaisons.add(creerCombinaison_Qaval_ELUS_EC(chargements));
        return lesCombinaisons;
    }

    private static Combinaison creerCombinaisonELU_FR(String titre, TypeCombinaison type, boolean isMinG, boolean isMinW,
            Chargements chargements) {
        // Same four-way choice as the Eurocode builder with other values. Weights start at 0.9 and
        // rise to 1.2 on the maximum-G side. Earth thrust rises to 1.2 on the minimum-G side.
        // Water rises to 1.05 on the maximum-W side. Example (false, false): weights 1.2, thrust
        // 1, water 1.05.
        float gammaPoidsMur = 0.9f, gammaPoidsTerre = 0.9f, gammaPousseeTerre = 1f, gammaEau = 1f;
        if (isMinG && isMinW) {
            gammaPousseeTerre = 1.2f;
        } else if (isMinG && !isMinW) {
            gammaPousseeTerre = 1.2f;
            gammaEau = 1.05f;
        } else if (!isMinG && isMinW) {
            gammaPoidsMur = 1.2f;
            gammaPoidsTerre = 1.2f;
        } else {
            gammaPoidsMur = 1.2f;
            gammaPoidsTerre = 1.2f;
            gammaEau = 1.05f;
        }
        // gammaS3 is 1.125 in this family and 1 in the others.
        Combinaison combinaison = creerCombinaison(titre, type, 1.125f, gammaPoidsMur, gammaPoidsTerre,
                gammaPousseeTerre, gammaEau, 0f);
        // Permanent loads take 0.9 with minimum G and 1.2 with maximum G.
        for (RemblaiAmont chargement : chargements.getREMBLAIAMONT()) {
            if (isMinG) {
                ajouterGammaCharge(chargement.getTYPECHARGEMENT(), 0.9f, true, combinaison);
            } else {
                ajouterGammaCharge(chargement.getTYPECHARGEMENT(), 1.2f, true, combinaison);
            }
        }
        for (TeteVoile chargement : chargements.getTETEVOILE()) {
            if (isMinG) {
                ajouterGammaCharge(chargement.getTYPECHARGEMENT(), 0.9f, false, combinaison);
            } else {
                ajouterGammaCharge(chargement.getTYPECHARGEMENT(), 1.2f, false, combinaison);
            }
        }
        return combinaison;
    }

    private static Combinaison creerCombinaison_G_ELU_FR(Chargements chargements, boolean isMinG, boolean isMinW) {
        Combinaison combinaison = creerCombinaisonELU_FR(nomCombinaison(false, MonTypeCombinaison.G, isMinG, isMinW,
                false), TypeCombinaison.FONDAMENTALE, isMinG, isMinW, chargements);
        return combinaison;
    }

    private static Combinaison creerCombinaison_Qaval_ELU_FR(Chargements chargements, boolean isMinG,
            boolean isMinW) {
        Combinaison combinaison = creerCombinaisonELU_FR(nomCombinaison(false, MonTypeCombinaison.Qaval, isMinG, isMinW,
                false), TypeCombinaison.FONDAMENTALE, isMinG, isMinW, chargements);
        // Aval factor: 0.9 with minimum G, 1.33 with maximum G.
        if (isMinG) {
            combinaison.setGAMMACHARGEAVAL(0.9f);
        } else {
            combinaison.setGAMMACHARGEAVAL(1.33f);
        }
        return combinaison;
    }

    private static Combinaison creerCombinaison_Q_RemblaiI_ELU_FR(Chargements chargements, int indiceCharge,
            boolean isMinG, boolean isMinW) {
        Combinaison combinaison = creerCombinaisonELU_FR(nomCombinaison(false, MonTypeCombinaison.Qremblai,
                indiceCharge, isMinG, isMinW, false), TypeCombinaison.FONDAMENTALE, isMinG, isMinW, chargements);
        // Nothing is zeroed here, since the other variable loads already hold 0 from the base.
        // With minimum G the studied load gets 0.9 whatever its type. With maximum G a VARIABLE
        // load gets 1.33 and any other type 1.2.
        if (isMinG) {
            if (chargements.getREMBLAIAMONT().get(indiceCharge).getTYPECHARGEMENT() == TypeChargement.VARIABLE) {
                combinaison.getGAMMACHARGEMENTREMBLAIAMONT().set(indiceCharge, 0.9f);
            } else {
                combinaison.getGAMMACHARGEMENTREMBLAIAMONT().set(indiceCharge, 0.9f);
            }
            mettreValeurChargePermanent(combinaison, chargements, 0.9f);
        } else {
            if (chargements.getREMBLAIAMONT().get(indiceCharge).getTYPECHARGEMENT() == TypeChargement.VARIABLE) {
                combinaison.getGAMMACHARGEMENTREMBLAIAMONT().set(indiceCharge, 1.33f);
            } else {
                combinaison.getGAMMACHARGEMENTREMBLAIAMONT().set(indiceCharge, 1.2f);
            }
            // Permanent loads of both families are set to the G-side factor after the target, so a
            // permanent studied load ends at 0.9 or 1.2.
            mettreValeurChargePermanent(combinaison, chargements, 1.2f);
        }
        return combinaison;
    }

    private static Combinaison creerCombinaison_Q_VoileI_ELU_FR(Chargements chargements, int indiceCharge,
            boolean isMinG, boolean isMinW) {
        Combinaison combinaison = creerCombinaisonELU_FR(nomCombinaison(false, MonTypeCombinaison.Qvoile, indiceCharge,
                isMinG, isMinW, false), TypeCombinaison.FONDAMENTALE, isMinG, isMinW, chargements);

        // PUIS VALEUR DE LA COMBI
        if (chargements.getTETEVOILE().get(indiceCharge).getTYPECHARGEMENT() == TypeChargement.VARIABLE) {
            // Only a VARIABLE studied tête load is overridden: 0.9 with minimum G whatever W, 1.33
            // with maximum G. A permanent one keeps its base value and is then reset along with
            // the other permanent loads.
            if (isMinW & isMinG) {
                combinaison.getGAMMACHARGEMENTTETEVOILE().set(indiceCharge, 0.9f);
            } else if (isMinG) {
                combinaison.getGAMMACHARGEMENTTETEVOILE().set(indiceCharge, 0.9f);
            } else {
                combinaison.getGAMMACHARGEMENTTETEVOILE().set(indiceCharge, 1.33f);
            }
        }
        // Permanent loads of both families take 0.9 or 1.2, following the G side.
        if (isMinG) {
            mettreValeurChargePermanent(combinaison, chargements, 0.9f);
        } else {
            mettreValeurChargePermanent(combinaison, chargements, 1.2f);
        }

        return combinaison;
    }

    // Met a zero les coefficients de l'autre famille de charges (remblai si charge en tete, tete sinon)
    private static void annuleCoeff(Combinaison combinaison, boolean isChargementTete) {
        if (isChargementTete) {
            for (int indChargeRemblai = 0; indChargeRemblai < combinaison.getGAMMACHARGEMENTREMBLAIAMONT()
                    .size(); indChargeRemblai++) {
                combinaison.getGAMMACHARGEMENTREMBLAIAMONT().set(indChargeRemblai, 0f);
            }

        } else {
            for (int indChargeTete = 0; indChargeTete < combinaison.getGAMMACHARGEMENTTETEVOILE()
                    .size(); indChargeTete++) {
                combinaison.getGAMMACHARGEMENTTETEVOILE().set(indChargeTete, 0f);
            }

        }
    }

    /**
     * Zeroes every entry of the chosen family except indChargeCible and leaves the target for the
     * caller to set; an indChargeCible outside the list's range zeroes the whole family.
     */
    private static void annuleCoeffAutreCharges(Combinaison combinaison, int indChargeCible, boolean isChargementTete) {
        if (isChargementTete) {
            for (int indChargeAutre = 0; indChargeAutre < combinaison.getGAMMACHARGEMENTTETEVOILE()
                    .size(); indChargeAutre++) {
                if (indChargeAutre != indChargeCible) {
                    combinaison.getGAMMACHARGEMENTTETEVOILE().set(indChargeAutre, 0f);
                }
            }
        } else {
            for (int indChargeAutre = 0; indChargeAutre < combinaison.getGAMMACHARGEMENTREMBLAIAMONT()
                    .size(); indChargeAutre++) {
                if (indChargeAutre != indChargeCible) {
                    combinaison.getGAMMACHARGEMENTREMBLAIAMONT().set(indChargeAutre, 0f);
                }
            }
        }
    }

    /**
     * Walks each family of Chargements with a running index and overwrites the matching entry with
     * val for each PERMANENT load, leaving variable entries as they are. It needs each coefficient
     * list to be at least as long as its load list, which the base builders ensure by appending
     * one entry per load. The per-case builders call it last so that no zeroing step undoes it.
     */
    private static void mettreValeurChargePermanent(Combinaison combinaison, Chargements chargements, float val) {
        int indChargementRemblais = 0;
        for (RemblaiAmont remblaiAm : chargements.getREMBLAIAMONT()) {
            if (remblaiAm.getTYPECHARGEMENT() == TypeChargement.PERMANENT) {
                combinaison.getGAMMACHARGEMENTREMBLAIAMONT().set(indChargementRemblais, val);

            }
            // The index advances for every load, permanent or not, so it stays aligned with the
            // list position.
            indChargementRemblais++;

        }
        // Charge en tete
        int indChargementTete = 0;
        for (TeteVoile tete : chargements.getTETEVOILE()) {
            if (tete.getTYPECHARGEMENT() == TypeChargement.PERMANENT) {
                combinaison.getGAMMACHARGEMENTTETEVOILE().set(indChargementTete, val);

            }
            indChargementTete++;
        }

    }

    public static List<Combinaison> lesCombinaisonsELU_FR(Chargements chargements) {
        // Same order and count as lesCombinaisonsELU_EC: four cases for G, for each load and for
        // Qaval.
        List<Combinaison> lesCombinaisons = new ArrayList<>();
        for (boolean[] casMinMax : LES_MIN_MAX) {
            lesCombinaisons.add(creerCombinaison_G_ELU_FR(chargements, casMinMax[0], casMinMax[1]));
        }
        for (int indCharge = 0; indCharge < chargements.getREMBLAIAMONT().size(); indCharge++) {
            for (boolean[] casMinMax : LES_MIN_MAX) {
                lesCombinaisons.add(creerCombinaison_Q_RemblaiI_ELU_FR(chargements, indCharge, casMinMax[0],
                        casMinMax[1]));
            }
        }
        for (int indCharge = 0; indCharge < chargements.getTETEVOILE().size(); indCharge++) {
            for (boolean[] casMinMax : LES_MIN_MAX) {
                lesCombinaisons.add(creerCombinaison_Q_VoileI_ELU_FR(chargements, indCharge, casMinMax[0],
                        casMinMax[1]));
            }
        }
        for (boolean[] casMinMax : LES_MIN_MAX) {
            lesCombinaisons.add(creerCombinaison_Qaval_ELU_FR(chargements, casMinMax[0], casMinMax[1]));
        }
        return lesCombinaisons;
    }

    public static List<Combinaison> lesCombinaisonsELU(Chargements chargements, Reglement reglement, boolean is_ELUS) {
        // EUROCODES chooses between the accidental ELUS set and the fundamental set. Any other
        // Reglement gets the ELU_FR set, or a new empty list when is_ELUS is true.
        if (reglement == Reglement.EUROCODES) {
            if (is_ELUS) {
                return lesCombinaisonsELUS_EC(chargements);
            } else {
                return lesCombinaisonsELU_EC(chargements);
            }
        } else {
            if (is_ELUS) {
                List<Combinaison> lesCombinaisons = new ArrayList<>();
                return lesCombinaisons;
            } else {
                return lesCombinaisonsELU_FR(chargements);
            }

        }
    }

}
