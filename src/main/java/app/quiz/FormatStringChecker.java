/*
 * Treats the current token of a StyleChecker as a printf format string and records one message per
 * problem through recordString. Each message gives the token's line and its column plus the
 * offset. For each '%' the checker scans forward to the first conversion character from
 * diuoxXfFeEgGaAcspn%. Along the way it reports length modifiers, banned conversions, a split '%%'
 * and a '%' with no conversion.
 */
package app.quiz;

final class FormatStringChecker
{
	static boolean negate(boolean pred)
	{
		if(pred == false)
			return true;
		return false;
	}

	final void checkFormatString(StyleChecker parent)
	{
		String fmt = parent.currentToken.text;
		char[] cs = new char[fmt.length()];
		for(int i = 0, n = fmt.length(); i < n; ++i)
			cs[i] = fmt.charAt(i);
		for(int i = 0; i <= cs.length - 1; ++i)
			if(cs[i] == '%')
			{
				int j = i + 1;
				char[] cs2 = cs;
				StyleChecker parent2 = parent;
				FormatStringChecker stringChecker = this;
				int k = j;
				boolean bool = false;
				// A '%' as the last character skips the scan and lands in the missing-specifier
				// branch, reported at the '%' itself.
				if(k > cs2.length - 1)
					bool = true;
				char c;
				while(negate(bool) && (
						cs2[k] != 'd' && cs2[k] != 'i' &&
						cs2[k] != 'u' && cs2[k] != 'o' &&
						cs2[k] != 'x' && cs2[k] != 'X' &&
						cs2[k] != 'f' && cs2[k] != 'F' &&
						cs2[k] != 'e' && cs2[k] != 'E' &&
						cs2[k] != 'g' && cs2[k] != 'G' &&
						cs2[k] != 'a' && cs2[k] != 'A' &&
						cs2[k] != 'c' && cs2[k] != 's' &&
						cs2[k] != 'p' && cs2[k] != 'n' &&
						cs2[k] != '%'))
				{
					c = cs2[k];
					if(c == 'h' ||
							c == 'l' || c == 'j' ||
							c == 'z' || c == 't' || c == 'L')
						parent2.recordString("Line : " + parent2.currentToken.line + " Column : " + (parent2.currentToken.column + k) + " : \nFor security reasons, CAL requires that the format string of [s[n]]printf() does not contain any LENGTH specification。\n-----\n");
					// At the last index the flag stops the loop without advancing, so the test
					// below still sees that final character.
					if(k == cs2.length - 1)
						bool = true;
					else
						++k;
				}
				if(k <= cs2.length - 1 && (
						cs2[k] == 'd' || cs2[k] == 'i' ||
						cs2[k] == 'u' || cs2[k] == 'o' ||
						cs2[k] == 'x' || cs2[k] == 'X' ||
						cs2[k] == 'f' || cs2[k] == 'F' ||
						cs2[k] == 'e' || cs2[k] == 'E' ||
						cs2[k] == 'g' || cs2[k] == 'G' ||
						cs2[k] == 'a' || cs2[k] == 'A' ||
						cs2[k] == 'c' || cs2[k] == 's' ||
						cs2[k] == 'p' || cs2[k] == 'n' ||
						cs2[k] == '%'))
				{
					c = cs2[k];
					if(c == 'u' || c == 'o' ||
							c == 'x' || c == 'X' ||
							c == 'a' || c == 'A' ||
							c == 'p')
					{
						c = cs2[k];
						parent2.recordString("Line : " + parent2.currentToken.line + " Column : " + (parent2.currentToken.column + k) + " >>" + c + "<< : \nFor security reasons, CAL disallows the use of [uoxXaAp] as a specifier in a format string。\n-----\n");
					}
					c = cs2[k];
					// The second '%' must follow directly: %% passes, but %5% is reported at the
					// second '%'.
					if(c == '%' && k != j)
					{
						String s = "Line : " + parent2.currentToken.line;
						char c2 = cs2[k];
						s = s + " Column : " + (parent2.currentToken.column + k) +
								" >>" + c2 + "<< : " +
								"\nThe use of '%%' should be such that the two '%' appear side by side。\n-----\n";
						parent2.recordString(s);
					}
				}
				else
				{
					// For example, a trailing %5 scans to the 5, finds no conversion and reports
					// the column of the '%'.
					StringBuilder stringBuilder = new StringBuilder("Line : ");
					stringBuilder.append(parent2.currentToken.line)
							.append(" Column : ")
							.append(parent2.currentToken.column + j - 1)
							.append(" >>");
					char c2 = cs2[j - 1];
					stringBuilder.append(c2)
							.append("<< : \nNo specifier is found behind this '%' in the format string of [s[n]]printf()。\n-----\n");
					parent2.recordString(stringBuilder.toString());
				}
				// Resumes after the conversion. In %ld%s the loop's ++i moves from the d to the
				// second '%', and the l has already produced one length message.
				i = k;
			}
	}
}
