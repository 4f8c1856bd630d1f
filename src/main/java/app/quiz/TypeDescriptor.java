/*
 * Describes one type as a canonical name, an integer kind, up to three linked descriptors and a
 * resolved flag. Some kinds also carry lists of member names and types. The constructor takes each
 * instance's id from a TypeUtils counter and refuses kinds whose required links are missing.
 */
package app.quiz;

import java.util.Vector;

final class TypeDescriptor
{
	TypeDescriptor(String paramString, int paramInt, TypeDescriptor paramDescriptor1, TypeDescriptor paramDescriptor2, TypeDescriptor paramDescriptor3, boolean arg6)
			throws Exception
	{

		// typeUtils already exists at this point, because field initializers run before the
		// constructor body.
		typeUtils.counter += 1;
		this.id = typeUtils.counter;

		this.canonicalName = new String(paramString);
		this.typeKind = paramInt;
		this.elementType = paramDescriptor1;
		this.pointingTo = paramDescriptor2;
		this.secondArgType = paramDescriptor3;
		this.resolved = arg6;
		// Kinds 30 and 50 need an element type, 40 a target, 60 an element and a second argument type
		if(((paramInt == 30 || paramInt == 50) &&
				this.elementType == null) ||
				(paramInt == 40 && this.pointingTo ==
						null) || (paramInt == 60 && (
						this.elementType == null || this.secondArgType == null)))
		{
			StringBuilder localStringBuilder = new StringBuilder("Null argument(s) passed when creating 'Type' --- canonical name : ");
			localStringBuilder.append(paramString).
					append(" \n").append("typeOfType : ").
					append(TypeUtils.typeOfTypeToString(paramInt)).append(" ; ").
					append("mElementType == null ? : ").
					append(this.elementType == null).append(" ; ").append("mPointingTo == null ? : ").
					append(this.pointingTo == null).append(" ; ").append("mSecondArgType == null ? : ").
					append(this.secondArgType == null);
			throw new Exception(localStringBuilder.toString());
		}
		// Only kinds 60, 30, 50 and 20 get empty member vectors; every other kind leaves both
		// null, so callers must check before adding.
		if((paramInt == 60) || (paramInt == 30) || (paramInt == 50) || (paramInt == 20))
		{
			this.memberNames = new Vector();
			this.memberTypes = new Vector();
		}
		else
		{
			this.memberNames = null;
			this.memberTypes = null;
		}
	}

	private TypeUtils typeUtils = new TypeUtils();

	int id = -1;
	String canonicalName;
	int typeKind = -1;
	TypeDescriptor elementType = null;
	TypeDescriptor secondArgType = null;
	TypeDescriptor pointingTo = null;
	Vector memberNames = null;
	Vector memberTypes = null;

	boolean resolved = false;
}
