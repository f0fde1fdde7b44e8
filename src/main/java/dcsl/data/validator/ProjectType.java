/*
 * Accepts an Affaire only when the TYPEPROGRAMME of its ACCUEIL is in a fixed set of TypeProgramme
 * values. MUR_POIDS and MUR_TE are ready-made instances that each accept a single type.
 */
package dcsl.data.validator;

import dcsl.data.model.Affaire;
import dcsl.data.model.TypeProgramme;

import java.util.EnumSet;

public class ProjectType implements Validator {

	public static final ProjectType MUR_POIDS = new ProjectType(TypeProgramme.MUR_POIDS);
	public static final ProjectType MUR_TE = new ProjectType(TypeProgramme.MUR_TE);

	private final EnumSet<TypeProgramme> m_TypesOuvrage;

	/**
	 * The given set is stored as is, not copied.
	 */
	public ProjectType(EnumSet<TypeProgramme> typeOuvrage) {
		m_TypesOuvrage = typeOuvrage;
	}

	public ProjectType(TypeProgramme typeOuvrage) {
		this(EnumSet.of(typeOuvrage));
	}

	public ProjectType(TypeProgramme first, TypeProgramme... rest) {
		this(EnumSet.of(first, rest));
	}

	@Override
	public boolean isValid(Affaire donnee) {
		TypeProgramme type = donnee.getACCUEIL().getTYPEPROGRAMME();
		return m_TypesOuvrage.contains(type);
	}
}
